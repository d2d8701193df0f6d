/*
 * Tracks whether the turntable entry icon should be shown. Construction registers the turntable
 * protocols and then subscribes to bus events. Channel updates and bead creation trigger a
 * lottery-open query. The reply comes back as a generic protocol event, updates
 * turntableEnterIconUrl and is rebroadcast as a TurntableEnterStateEvent. The same handler also
 * turns banner broadcast messages into BannerInfo posts.
 */
package com.teldafen.mobile.heytap.turntable.core

import com.teldafen.mobile.heytap.turntable.core.TurntableProtocol.MsgMaxType
import com.teldafen.mobile.heytap.turntable.core.TurntableProtocol.MsgMinType
import com.teldafen.mobile.heytap.turntable.core.TurntableProtocol.PBannerBroadCastLianyun
import com.teldafen.mobile.heytap.turntable.core.TurntableProtocol.PQueryLotteryOpenReq
import com.teldafen.mobile.heytap.turntable.core.TurntableProtocol.PQueryLotteryOpenRsp
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.android.sniper.api.event.EventBinder
import com.yy.mobile.RxBus
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelInfo_EventArgs
import com.yy.mobile.plugin.main.events.IEntClient_onReceive_EventArgs
import com.yy.mobile.ui.banner.BannerInfo
import com.yy.mobile.util.StringUtils
import com.yy.mobile.util.log.MLog
import com.yy.mobile.yyprotocol.core.Uint32
import com.yymobile.core.AbstractBaseCore
import com.yymobile.core.ent.protos.IEntProtocol

@DartsRegister(dependent = ITurntableCore::class)
class TurntableCoreImpl: AbstractBaseCore(), ITurntableCore {

    /**
     * Created lazily in onEventBind and reused on later binds.
     */
    private var mTurntableCoreImplSniperEventBinder: EventBinder? = null

    companion object {
        const val TAG = "TurntableCoreImpl"
    }

    /**
     * Stays empty until a successful lottery reply arrives, and a failed reply clears it again.
     */
    override var turntableEnterIconUrl: String = ""
        private set

    init {
        // This runs before onEventBind, so the protocols are registered before any event
        // subscription exists.
        TurntableProtocol.registerProtocols()
        onEventBind()
    }


    override fun queryTurntableEnterState() {
        MLog.info(TAG, "queryTurntableEnterState")
        val request = PQueryLotteryOpenReq()
        // Fire-and-forget: the answer arrives later through onGiftReceive, not as a return value.
        sendEntRequest(request)
    }

    @BusEvent(mainThread = true)
    fun updateCurrentChannelInfo(busEventArgs: IChannelLinkClient_updateCurrentChannelInfo_EventArgs) {
        // Every channel info update re-queries, so the icon state follows the current channel.
        queryTurntableEnterState()
    }

    @BusEvent
    fun onGiftReceive(busEventArgs: IEntClient_onReceive_EventArgs) {
        // Messages are dispatched on the maxType/minType pair, and any other combination is
        // ignored.
        val protocol: IEntProtocol = busEventArgs.protocol
        val maxType: Uint32 = protocol.maxType
        if (maxType == MsgMaxType.MSG_MAX_MOBILE_TURNTABLE_HEYTAP) {
            val minType: Uint32 = protocol.minType
            if (minType == MsgMinType.MSG_MIN_MOBILE_TURNTABLE_LOTTERY_RSP) {
                // The cast relies on the type pair identifying this class; a mismatch would throw
                // ClassCastException.
                val queryLotteryOpenRsp = protocol as PQueryLotteryOpenRsp
                MLog.info(TAG, queryLotteryOpenRsp.toString())

                val resultCode = queryLotteryOpenRsp.result.intValue()
                // Only result 0 opens the icon. For example, result 0 stores iconUrl, while result
                // 3 stores an empty string.
                val isEnterIconOpen = resultCode == 0
                if (isEnterIconOpen) {
                    turntableEnterIconUrl = queryLotteryOpenRsp.iconUrl
                } else {
                    turntableEnterIconUrl = ""
                }

                // The event carries the reply's iconUrl even when the icon is closed, although the
                // property was just cleared.
                val event = TurntableEnterStateEvent(
                        enterIconIsOpen = isEnterIconOpen,
                        iconUrl = queryLotteryOpenRsp.iconUrl
                )
                RxBus.getDefault().post(event)
            }
        } else if (maxType == MsgMaxType.MSG_MAX_MOBILE_BANNER_BROADCAST) {
            if (protocol.minType == MsgMinType.MSG_MIN_MOBILE_BANNER_BROADCAST) {
                val bannerInfoRsp = protocol as PBannerBroadCastLianyun
                MLog.info(TAG, bannerInfoRsp.toString())

                val mapData = bannerInfoRsp.mapData
                // An empty map posts nothing.
                if (mapData.isNotEmpty()) {
                    val bannerInfo = BannerInfo().apply {
                        // Absent or non-String values become null through as?, which leaves them
                        // to the safeParse helpers. Text fields below fall back to an empty
                        // string.
                        sid = StringUtils.safeParseLong(mapData["sid"] as? String)
                        ssid = StringUtils.safeParseLong(mapData["ssid"] as? String)
                        fullService = StringUtils.safeParseInt(mapData["fullService"] as? String)
                        streamerType = 7
                        icon = mapData["icon"] as? String ?: ""
                        url = mapData["url"] as? String ?: ""
                        align = StringUtils.safeParseInt(mapData["align"] as? String)
                        yyMobileUrl = mapData["yyMobileUrl"] as? String ?: ""
                        actionType = StringUtils.safeParseInt(mapData["actionType"] as? String)
                        content = mapData["content"] as? String ?: ""
                    }
                    RxBus.getDefault().post(bannerInfo)
                }
            }
        }
    }


    @BusEvent
    fun onTurntableBeadIsCreate(event: TurntableBeadIsCreated) {
        // A false flag is ignored; only creation triggers a fresh query.
        if (event.isCreate) {
            MLog.info(TAG, "onTurntableBeadIsCreate")
            queryTurntableEnterState()
        }
    }

    override fun onEventBind() {
        super.onEventBind()
        // Reusing one binder lets its own flag block duplicate subscriptions when binding is
        // repeated.
        if (mTurntableCoreImplSniperEventBinder == null) {
            mTurntableCoreImplSniperEventBinder = `TurntableCoreImpl$$EventBinder`()
        }
        mTurntableCoreImplSniperEventBinder!!.bindEvent(this)
    }

    override fun onEventUnBind() {
        super.onEventUnBind()
        // The safe call makes this a no-op when the binder was never created.
        mTurntableCoreImplSniperEventBinder?.unBindEvent()
    }
}
