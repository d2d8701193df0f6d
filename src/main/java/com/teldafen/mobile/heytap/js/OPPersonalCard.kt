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
        val activity = context as? FragmentActivity ?: return callback?.invokeCallback(JsAnswer.error("no activity")) ?: Unit
        val uid = JsAnswer.uidOf(params) ?: return callback?.invokeCallback(JsAnswer.error("no uid")) ?: Unit
        PersonalCardDialog.newInstance(uid).show(activity.supportFragmentManager, PersonalCardDialog.TAG)
        callback?.invokeCallback(JsAnswer.ok("uid" to uid))
    }
}
