// Stand-in for the host's union API implementations: login state from LoginUtil, joins through the live core.
package com.yy.mobile.union.api.impl

import android.app.Activity
import com.yy.mobile.baseapi.Union2YYAuthAction
import com.yy.mobile.baseapi.Union2YYChannelIntent
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yymobile.core.live.LiveCore

object UnionAuthActionImpl : Union2YYAuthAction {
    override fun getCurrentYYId(): Long? = LoginUtil.getUid()

    override fun isYYLogined() = LoginUtil.getUid() > 0

    override fun logout() = LoginUtil.logout()
}

class UnionChannelActionImpl {
    open class ChannelIntentBuilderImpl(private val sid: Long, private val ssid: Long) : Union2YYChannelIntent.ChannelIntentBuilder {
        override fun joinChannel(activity: Activity?) = LiveCore.JoinChannelIntent.instance(sid, ssid).build().joinChannel(activity)
    }
}
