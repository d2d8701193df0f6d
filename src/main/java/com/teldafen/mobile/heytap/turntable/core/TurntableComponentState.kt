/*
 * Bus payload saying whether a turntable is running, defaulting to not running.
 */
package com.teldafen.mobile.heytap.turntable.core

data class TurntableComponentState(val isRunningTurntable: Boolean = false)
