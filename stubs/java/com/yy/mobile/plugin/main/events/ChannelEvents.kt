// Stand-in for the host's main event args.
package com.yy.mobile.plugin.main.events

import com.yymobile.core.channel.ChannelInfo
import com.yymobile.core.ent.protos.IEntProtocol

class IChannelLinkClient_onJoinChannelSuccess_EventArgs(val info: ChannelInfo)

class IChannelLinkClient_updateCurrentChannelInfo_EventArgs(val info: ChannelInfo) {
    override fun toString() = "updateCurrentChannelInfo($info)"
}

class IChannelLinkClient_leaveCurrentChannel_EventArgs

class IEntClient_onReceive_EventArgs(val protocol: IEntProtocol)

class ILiveClient_onLiveOver_EventArgs(val sid: Long)

class IAuthClient_onKickOff_EventArgs(val reason: String)
