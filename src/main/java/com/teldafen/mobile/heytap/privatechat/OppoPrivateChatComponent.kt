package com.teldafen.mobile.heytap.privatechat

import android.app.Activity
import com.yy.mobile.ui.privatechat.AbstractPrivateChatComponent

/**
 * Private chat dialog with the heytap rows.
 */
class OppoPrivateChatComponent : AbstractPrivateChatComponent() {
    override fun createAdapter(activity: Activity?) = OppoPrivateChatAdapter(activity)
}
