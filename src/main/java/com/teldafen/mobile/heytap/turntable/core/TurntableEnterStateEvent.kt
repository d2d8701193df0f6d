/*
 * Posted after each lottery-open reply, with icon visibility and the reply's icon URL.
 */
package com.teldafen.mobile.heytap.turntable.core

data class TurntableEnterStateEvent(
        val enterIconIsOpen: Boolean = true,
        val iconUrl: String = ""
)
