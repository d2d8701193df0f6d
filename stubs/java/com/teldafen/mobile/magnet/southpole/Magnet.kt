// Stand-in for the maker's sign-in service, which is not rebuilt: a non-empty access code signs in as the uid
// derived from it, with a fresh web token; an empty code fails.
package com.teldafen.mobile.magnet.southpole

import com.teldafen.mobile.magnet.core.login.AuthCallback
import com.yy.mobile.bizmodel.login.LoginUtil
import java.util.UUID
import java.util.zip.CRC32

object Magnet {
    private val knownUids = HashSet<Long>()
    private var webToken: String? = null

    fun login(accessCode: String, callback: AuthCallback) {
        if (accessCode.isEmpty()) return callback.onFail("empty access code")
        val uid = CRC32().apply { update(accessCode.toByteArray()) }.value
        webToken = UUID.randomUUID().toString()
        LoginUtil.login(uid)
        callback.onSuccess(uid, webToken!!, knownUids.add(uid))
    }

    fun getWebToken() = webToken
}
