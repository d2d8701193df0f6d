// Stand-in for the host's chat input core.
package com.yy.mobile.liveapi.chatemotion.uicore

import com.yymobile.core.IBaseCore

interface IChatEmotionCore : IBaseCore {
    val chatInputState: Boolean
}

class ChatEmotionCoreImpl : IChatEmotionCore {
    override var chatInputState = false
}
