/*
 * Between start and stop, each kick-off event logs its reason, leaves the current channel and
 * shows a long toast. start disposes any earlier subscription first, so calling it twice still
 * leaves one listener.
 */
package com.teldafen.mobile.heytap.login

import android.widget.Toast
import com.yy.mobile.RxBus
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.plugin.main.events.IAuthClient_onKickOff_EventArgs
import com.yy.mobile.util.log.MLog
import com.yymobile.core.ICoreManagerBase
import io.reactivex.disposables.Disposable

/**
 * When the account signs in on another device, leaves the channel and tells the user.
 */
class OppoAudienceMultiLoginChecker {
    private var subscription: Disposable? = null

    fun start() {
        stop()
        subscription = RxBus.getDefault().register(IAuthClient_onKickOff_EventArgs::class.java).subscribe {
            MLog.info("OppoAudienceMultiLoginChecker", "kicked off: ${it.reason}")
            ICoreManagerBase.getChannelLinkCore().leaveChannel()
            // Uses the app context, so the toast needs no activity.
            Toast.makeText(BasicConfig.getInstance().appContext, "您的账号已在其他设备登录", Toast.LENGTH_LONG).show()
        }
    }

    fun stop() {
        subscription?.dispose()
        subscription = null
    }
}
