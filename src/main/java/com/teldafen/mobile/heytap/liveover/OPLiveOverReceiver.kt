package com.teldafen.mobile.heytap.liveover

import com.teldafen.mobile.heytap.template.audience.OppoAudienceViewingRoom
import com.yy.mobile.RxBus
import com.yy.mobile.plugin.main.events.ILiveClient_onLiveOver_EventArgs
import com.yy.mobile.util.log.MLog
import io.reactivex.disposables.Disposable

/**
 * Shows the live-over view when the host says the live of the registered room is over.
 */
class OPLiveOverReceiver {
    private var subscription: Disposable? = null

    fun register(room: OppoAudienceViewingRoom) {
        unregister()
        subscription = RxBus.getDefault().register(ILiveClient_onLiveOver_EventArgs::class.java).subscribe {
            MLog.info("OPLiveOverReceiver", "live over: sid = ${it.sid}, room = $room")
            OPLiveOverComponent.show()
        }
    }

    fun unregister() {
        subscription?.dispose()
        subscription = null
    }
}
