// Stand-in for the host's login state.
package com.yy.mobile.bizmodel.login

object LoginUtil {
    private var uid = 0L

    @JvmStatic
    fun getUid() = uid

    fun login(userId: Long) {
        uid = userId
    }

    fun logout() {
        uid = 0L
    }
}
