/*
 * Opens the feedback screen by routing the personal-center feedback path through ARouter with the
 * given context.
 */
package com.teldafen.mobile.heytap.api.impl

import android.content.Context
import android.net.Uri
import com.teldafen.mobile.heytap.api.OP2YYFeedbackAction
import com.yy.mobile.android.arouter.launcher.ARouter

class OP2YYFeedbackActionImpl : OP2YYFeedbackAction {
    override fun startFeedbackActivity(context: Context) {
        ARouter.getInstance()
                .build(Uri.parse("/PersonalCenter/Feed_Back"))
                .navigation(context)
    }
}
