/*
 * Bus payload saying whether the turntable component is open, defaulting to open.
 */
package com.teldafen.mobile.heytap.turntable.core

data class TurntableComponentOpen(val isOpen: Boolean = true)
