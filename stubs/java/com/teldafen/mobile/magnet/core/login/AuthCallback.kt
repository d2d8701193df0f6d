// Stand-in for the maker's sign-in library: its login callback.
package com.teldafen.mobile.magnet.core.login

interface AuthCallback {
    fun onSuccess(yyUid: Long, ticket: String, isNewUser: Boolean)

    fun onFail(reason: String?)
}
