// Stand-in for the host's union API types.
package com.yy.mobile.baseapi

import android.app.Activity
import android.content.Context

interface AuthCallback {
    fun onSuccess(yyUid: Long, ticket: String, isNewUser: Boolean)

    fun onFail(reason: String?)
}

interface Union2YYAuthAction {
    fun getCurrentYYId(): Long?

    fun isYYLogined(): Boolean

    fun logout()
}

interface Union2YYChannelIntent {
    fun instance(sid: Long, ssid: Long): ChannelIntentBuilder

    interface ChannelIntentBuilder {
        fun joinChannel(activity: Activity?)
    }
}

interface Union2YYChannelAction {
    fun getChannelActivity(): Context?

    fun isInChannel(): Boolean

    fun leaveChannel()

    fun setChannelList(channelList: String?)
}
