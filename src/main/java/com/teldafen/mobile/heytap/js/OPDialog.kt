/*
 * invoke answers synchronously. It returns JsAnswer.ok() once the dialog is handed to
 * DialogLinkManager, or an error for a missing context or params that fail to parse. The pressed
 * button is reported later, and only when a callback was given.
 */
package com.teldafen.mobile.heytap.js

import android.content.Context
import com.yy.mobile.ui.utils.dialog.DialogLinkManager
import com.yy.mobile.ui.utils.dialog.OkCancelDialog
import com.yy.mobile.ui.utils.dialog.OkCancelDialogListener
import com.yy.mobile.util.javascript.apiModule.IApiModule
import org.json.JSONException
import org.json.JSONObject

/**
 * Shows a web page's ok/cancel dialog ({"title", "content", "okText", "cancelText"}); the callback gets the
 * button pressed. Answers at once whether it was shown.
 */
class OPDialog {
    fun invoke(params: String?, context: Context?, callback: IApiModule.IJSCallback?): String {
        if (context == null) return JsAnswer.error("no context")
        val json = try {
            JSONObject(params ?: "")
        } catch (e: JSONException) {
            return JsAnswer.error("bad params")
        }
        val listener = object : OkCancelDialogListener {
            override fun onOk() {
                callback?.invokeCallback(JsAnswer.ok("button" to "ok"))
            }

            override fun onCancel() {
                callback?.invokeCallback(JsAnswer.ok("button" to "cancel"))
            }
        }
        // A missing content or title becomes an empty string, and missing button texts take the
        // defaults given here.
        DialogLinkManager(context).showDialog(OkCancelDialog(json.optString("content"), json.optString("okText", "确定"),
            json.optString("cancelText", "取消"), true, true, listener, json.optString("title")))
        return JsAnswer.ok()
    }
}
