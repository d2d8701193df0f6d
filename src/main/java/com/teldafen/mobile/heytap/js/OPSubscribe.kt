package com.teldafen.mobile.heytap.js

import com.yy.mobile.util.javascript.apiModule.IApiModule
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.subscribe.ISubscribeCore

/**
 * Subscribes to the uid in a web page's params ({"uid"}) and answers the result.
 */
class OPSubscribe {
    fun subscribe(params: String?, callback: IApiModule.IJSCallback?) {
        val uid = JsAnswer.uidOf(params)
        if (uid == null) {
            callback?.invokeCallback(JsAnswer.error("no uid"))
            return
        }
        val subscribed = ICoreManagerBase.getCore(ISubscribeCore::class.java).subscribe(uid)
        callback?.invokeCallback(JsAnswer.ok("uid" to uid, "result" to subscribed))
    }
}
