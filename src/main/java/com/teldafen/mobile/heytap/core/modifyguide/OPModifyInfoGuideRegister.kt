/*
 * Two flags drive it. registered is set by register and cleared by unregister, and it gates start.
 * invited is set the first time the dialog shows and blocks every later start on this instance.
 * start posts a single invite after GUIDE_DELAY, replacing any pending one.
 */
package com.teldafen.mobile.heytap.core.modifyguide

import android.app.Activity
import android.net.Uri
import com.yy.mobile.android.arouter.launcher.ARouter
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.ui.utils.dialog.DialogLinkManager
import com.yy.mobile.ui.utils.dialog.OkCancelDialog
import com.yy.mobile.ui.utils.dialog.OkCancelDialogListener
import com.yy.mobile.util.SafeDispatchHandler
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.channel.ChannelState

/**
 * Invites a signed-in user, once, to edit their profile after a while in the channel. stop cancels a pending
 * invite; only a registered guide starts.
 */
class OPModifyInfoGuideRegister(private val activity: Activity?) {
    companion object {
        const val GUIDE_DELAY = 30_000L
        const val EDIT_PROFILE_PATH = "/PersonalCenter/EditProfile"
    }

    private val handler = SafeDispatchHandler()
    private val invite = Runnable { showInvite() }
    private var registered = false
    private var invited = false

    fun register() {
        registered = true
    }

    fun start() {
        // Cancels first, so two start calls still leave only one pending invite.
        stop()
        if (registered && !invited) handler.postDelayed(invite, GUIDE_DELAY)
    }

    fun stop() = handler.removeCallbacks(invite)

    fun unregister() {
        stop()
        registered = false
    }

    private fun showInvite() {
        // Checked when the delay ends, not at start: a user who logs out or leaves within the 30 s
        // gets nothing, and invited stays false so a later start can try again.
        if (activity == null || activity.isFinishing || LoginUtil.getUid() <= 0) return
        if (ICoreManagerBase.getChannelLinkCore().channelState != ChannelState.In_Channel) return
        // Set before the dialog shows, so choosing Ok or Cancel makes no difference to later
        // starts.
        invited = true
        DialogLinkManager(activity).showDialog(OkCancelDialog("完善资料，让大家更了解你", "去完善", "以后再说", true, true,
            object : OkCancelDialogListener {
                // Ok navigates to the edit-profile route; cancel does nothing more.
                override fun onOk() = ARouter.getInstance().build(Uri.parse(EDIT_PROFILE_PATH)).navigation(activity)

                override fun onCancel() {}
            }))
    }
}
