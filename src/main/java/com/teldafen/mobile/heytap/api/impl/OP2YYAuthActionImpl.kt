/*
 * Implements the auth action for two interfaces at once. Login and web-token lookup go through
 * Magnet, while the current user id, login state and logout are forwarded to UnionAuthActionImpl.
 */
package com.teldafen.mobile.heytap.api.impl

import com.teldafen.mobile.heytap.api.OP2YYAuthAction
import com.teldafen.mobile.magnet.southpole.Magnet
import com.yy.mobile.baseapi.AuthCallback
import com.yy.mobile.baseapi.Union2YYAuthAction
import com.yy.mobile.union.api.impl.UnionAuthActionImpl

class OP2YYAuthActionImpl : OP2YYAuthAction, Union2YYAuthAction {

    /**
     * Refers to the UnionAuthActionImpl object directly rather than creating a new instance.
     */
    private val unionAuthAction = UnionAuthActionImpl

    override fun bindLogin(accessCode: String, callback: AuthCallback) {
        // Wraps the caller's callback in Magnet's own callback type and passes the success fields
        // and the failure reason through unchanged.
        Magnet.login(accessCode, object : com.teldafen.mobile.magnet.core.login.AuthCallback {
            override fun onSuccess(yyUid: Long, ticket: String, isNewUser: Boolean) {
                callback.onSuccess(yyUid, ticket, isNewUser)
            }

            override fun onFail(reason: String?) {
                callback.onFail(reason)
            }
        })
    }

    override fun getTicket(): String? {
        return Magnet.getWebToken()
    }

    override fun getCurrentYYId(): Long? {
        return unionAuthAction.getCurrentYYId()
    }

    override fun isYYLogined(): Boolean {
        return unionAuthAction.isYYLogined()
    }

    override fun logout() {
        unionAuthAction.logout()
    }
}
