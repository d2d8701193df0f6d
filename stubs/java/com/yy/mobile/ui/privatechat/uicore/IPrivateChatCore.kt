// Stand-in for the host's private-chat core: the last one-to-one message received in the channel.
package com.yy.mobile.ui.privatechat.uicore

import com.yymobile.core.IBaseCore

class OneChatMessage(val uid: Long, val nickName: String, val text: String)

interface IPrivateChatCore : IBaseCore {
    val lastChannelOneChat0neMessage: OneChatMessage?
}

class PrivateChatCoreImpl : IPrivateChatCore {
    override var lastChannelOneChat0neMessage: OneChatMessage? = null
}
