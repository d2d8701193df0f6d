/*
 * Bus event; a true flag makes the core re-query turntable entry state.
 */
package com.teldafen.mobile.heytap.turntable.core

data class TurntableBeadIsCreated(val isCreate: Boolean = false)
