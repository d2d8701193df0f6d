package com.teldafen.mobile.heytap.js

import android.content.Context
import android.support.v4.app.FragmentActivity
import com.teldafen.mobile.heytap.personalcard.PersonalCardDialog
import com.yy.mobile.util.javascript.apiModule.IApiModule

/**
 * Opens the personal card of the uid in a web page's params ({"uid"}) on the page's activity.
 */
class OPPersonalCard {
    fun showPersonalCard(context: Context?, params: String?, callback: IApiModule.IJSCallback?) {
        val activity = context as? FragmentActivity
        val uid = JsAnswer.uidOf(params)
        if (activity == null || uid == null) {
            callback?.invokeCallback(JsAnswer.error(if (activity == null) "no activity" else "no uid"))
            return
        }
        PersonalCardDialog.newInstance(uid).show(activity.supportFragmentManager, PersonalCardDialog.TAG)
        callback?.invokeCallback(JsAnswer.ok("uid" to uid))
    }
}
