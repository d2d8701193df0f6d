/*
 * Holds the signed-in user's info as myInfo. It is copied from the user core at init and again on
 * each update event whose user id matches the login uid. unInit disposes the subscription but
 * leaves myInfo set.
 */
package com.teldafen.mobile.heytap.profile

import com.yy.mobile.RxBus
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.user.IUserClient_onUserInfoUpdate_EventArgs
import com.yymobile.core.user.IUserCore
import com.yymobile.core.user.UserInfo
import io.reactivex.disposables.Disposable

/**
 * Keeps the signed-in user's info in step with the host's user-info updates between init and unInit.
 */
object OppoProfileSyner {
    var myInfo: OppoEntUserInfo? = null
        private set
    private var subscription: Disposable? = null

    fun init() {
        // Dropping an earlier subscription keeps repeated init calls to one listener.
        unInit()
        ICoreManagerBase.getCore(IUserCore::class.java)?.getUserInfo(LoginUtil.getUid())?.let { sync(it) }
        subscription = RxBus.getDefault().register(IUserClient_onUserInfoUpdate_EventArgs::class.java)
            .filter { it.info.userId == LoginUtil.getUid() }
            .subscribe { sync(it.info) }
    }

    fun unInit() {
        subscription?.dispose()
        subscription = null
    }

    /**
     * Copies uid, nick, gender and icon URL into a new object; the card presenter also uses it.
     */
    fun toEntUserInfo(info: UserInfo) = OppoEntUserInfo().apply {
        uid = info.userId
        nickName = info.nickName
        gender = info.gender
        logo = info.iconUrl
    }

    private fun sync(info: UserInfo) {
        myInfo = toEntUserInfo(info)
    }
}
