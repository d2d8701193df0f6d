/*
 * Implements the channel action for three interfaces. Callers get a builder from instance and then
 * call joinChannel on it, which checks the network first. Other channel queries and commands go
 * straight to MI2YYChannelActionImpl.
 */
package com.teldafen.mobile.heytap.api.impl

import android.app.Activity
import android.content.Context
import com.teldafen.mobile.heytap.api.OP2YYChannelAction
import com.yy.mobile.baseapi.Union2YYChannelAction
import com.yy.mobile.baseapi.Union2YYChannelIntent
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.union.api.impl.UnionChannelActionImpl
import com.yy.mobile.util.NetworkUtils
import com.yy.mobile.util.log.MLog
import com.yy.yyapi.MI2YYChannelActionImpl

class OP2YYChannelActionImpl : OP2YYChannelAction, Union2YYChannelIntent, Union2YYChannelAction {
    companion object {
        private const val TAG = "OP2YYChannelActionImpl"
    }

    /**
     * Refers to the MI2YYChannelActionImpl object directly rather than creating an instance.
     */
    private val delegate = MI2YYChannelActionImpl

    override fun instance(sid: Long, ssid: Long): Union2YYChannelIntent.ChannelIntentBuilder = OppoChannelBuilder(sid, ssid)

    class OppoChannelBuilder(sid: Long, ssid: Long) : UnionChannelActionImpl.ChannelIntentBuilderImpl(sid, ssid) {

        override fun joinChannel(activity: Activity?) {
            // Falls back to the application context when no activity is given, because the network
            // check takes a non-null Context.
            val context: Context = activity ?: BasicConfig.getInstance().appContext
            if (!NetworkUtils.checkNetToast(context)) {
                MLog.info(TAG, "network unavaliable builder = $this")
                return
            }

            MLog.info(TAG, "----Join Channel----")
            // Passes on the original, possibly null activity, not the fallback context.
            super.joinChannel(activity)
        }
    }

    override fun getChannelActivity(): Context? = delegate.getChannelActivity()

    override fun isInChannel(): Boolean = delegate.isInChannel()

    override fun leaveChannel() = delegate.leaveChannel()

    override fun setChannelList(channelList: String?) = delegate.setChannelList(channelList)
}
