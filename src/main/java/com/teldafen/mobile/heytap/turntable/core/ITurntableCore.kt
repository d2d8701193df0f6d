/*
 * Exposes the turntable entry icon URL and a call that refreshes its state.
 */
package com.teldafen.mobile.heytap.turntable.core

import com.yymobile.core.IBaseCore

interface ITurntableCore: IBaseCore {

    val turntableEnterIconUrl: String

    fun queryTurntableEnterState()
}
