/*
 * Holds one close flag for the turntable component, true by default.
 */
package com.teldafen.mobile.heytap.turntable.core

data class TurntbaleComponentClose(val isClose: Boolean = true)
