// Stand-in for the host's channel link core: keeps the channel state and info, and posts the host's
// channel events when it joins or leaves. The channel server is not rebuilt.
package com.yymobile.core.channel

import com.yy.mobile.RxBus
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelInfo_EventArgs
import com.yy.mobile.util.log.MLog

enum class ChannelState { No_Channel, In_Channel }

data class ChannelInfo(val topSid: Long, val subSid: Long, val topASid: Long = topSid)

class ChannelLinkCoreImpl : IChannelLinkCore {
    private var state = ChannelState.No_Channel
    private var info: ChannelInfo? = null

    /** Set by the host when the mic queue changes. */
    var topMicId = 0L
    var gameTemplate = false

    override fun getChannelState() = state

    override fun getCurrentChannelInfo() = info

    override fun getCurrentTopMicId() = topMicId

    override fun isGameTeplate() = gameTemplate

    override fun joinChannel(sid: Long, ssid: Long) {
        MLog.info("ChannelLinkCore", "join $sid/$ssid")
        val joined = ChannelInfo(sid, ssid)
        info = joined
        state = ChannelState.In_Channel
        RxBus.getDefault().post(IChannelLinkClient_onJoinChannelSuccess_EventArgs(joined))
        RxBus.getDefault().post(IChannelLinkClient_updateCurrentChannelInfo_EventArgs(joined))
    }

    override fun leaveChannel() {
        if (state == ChannelState.No_Channel) return
        MLog.info("ChannelLinkCore", "leave $info")
        info = null
        state = ChannelState.No_Channel
        RxBus.getDefault().post(IChannelLinkClient_leaveCurrentChannel_EventArgs())
    }
}
