// Stand-in for the host's channel API: answers from the channel link core.
package com.yy.yyapi

import com.yy.mobile.baseapi.Union2YYChannelAction
import com.yy.mobile.ui.activity.GlobalActivityManager
import com.yy.mobile.util.log.MLog
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.channel.ChannelState

object MI2YYChannelActionImpl : Union2YYChannelAction {
    var channels: String? = null
        private set

    override fun getChannelActivity() = if (isInChannel()) GlobalActivityManager.currentActivity else null

    override fun isInChannel() = ICoreManagerBase.getChannelLinkCore().channelState == ChannelState.In_Channel

    override fun leaveChannel() = ICoreManagerBase.getChannelLinkCore().leaveChannel()

    override fun setChannelList(channelList: String?) {
        MLog.info("MI2YYChannelActionImpl", "setChannelList $channelList")
        channels = channelList
    }
}
