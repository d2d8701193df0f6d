/*
 * Bridge login API: binds by access code through a callback; the ticket may be null.
 */
package com.teldafen.mobile.heytap.api

import com.yy.mobile.baseapi.AuthCallback
import com.yy.mobile.baseapi.Union2YYAuthAction

interface OP2YYAuthAction : Union2YYAuthAction {
    fun bindLogin(accessCode: String, callback: AuthCallback)

    fun getTicket(): String?
}
