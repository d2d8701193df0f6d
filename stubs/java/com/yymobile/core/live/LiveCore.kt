// Stand-in for the host's live core: a join intent joins through the channel link core.
package com.yymobile.core.live

import android.content.Context
import com.yymobile.core.ICoreManagerBase

class LiveCore {
    class JoinChannelIntent private constructor(private val sid: Long, private val ssid: Long) {
        fun build() = this

        fun joinChannel(context: Context?) = ICoreManagerBase.getChannelLinkCore().joinChannel(sid, ssid)

        companion object {
            @JvmStatic
            fun instance(sid: Long, ssid: Long) = JoinChannelIntent(sid, ssid)
        }
    }
}
