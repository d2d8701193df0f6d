package com.teldafen.mobile.heytap.core.live

import com.teldafen.mobile.heytap.core.live.OppoVideoInfoProtocol.PQueryVideoInfoReq
import com.teldafen.mobile.heytap.core.live.OppoVideoInfoProtocol.PQueryVideoInfoRsp
import com.yy.mobile.RxBus
import com.yy.mobile.plugin.main.events.IEntClient_onReceive_EventArgs
import com.yy.mobile.util.log.MLog
import com.yy.mobile.yyprotocol.core.Uint32
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.ent.IEntCore
import io.reactivex.Single

/**
 * Video info of the channel the user is in.
 */
object OppoVideoInfoMgr {
    private const val TAG = "OppoVideoInfoMgr"

    /** The last successful reply for the current channel; null outside a channel. */
    var videoInfo: PQueryVideoInfoRsp? = null
        private set

    init {
        OppoVideoInfoProtocol.registerProtocols()
    }

    fun onJoinChannelSuccess(sid: Long, ssid: Long) {
        MLog.info(TAG, "onJoinChannelSuccess $sid/$ssid")
        videoInfo = null
    }

    fun onLeaveChannel() {
        videoInfo = null
    }

    /**
     * Sends the query on subscription and answers with the next reply; a non-zero result fails.
     */
    fun queryVideoInfo(sid: Long, ssid: Long): Single<PQueryVideoInfoRsp> =
        RxBus.getDefault().register(IEntClient_onReceive_EventArgs::class.java)
            .map { it.protocol }
            .ofType(PQueryVideoInfoRsp::class.java)
            .firstOrError()
            .flatMap { if (it.result.intValue() == 0) Single.just(it) else Single.error(IllegalStateException(it.toString())) }
            .doOnSubscribe {
                val request = PQueryVideoInfoReq().apply {
                    this.sid = Uint32(sid.toInt())
                    this.ssid = Uint32(ssid.toInt())
                }
                ICoreManagerBase.getCore(IEntCore::class.java).send(request)
            }
            .doOnSuccess { videoInfo = it }
}
