/*
 * On load, reads the user's info, subscribe state and fans count from host cores and pushes each
 * into the view. subscribe refreshes state and count only when the core reports success; otherwise
 * it shows a failure toast.
 */
package com.teldafen.mobile.heytap.personalcard

import com.teldafen.mobile.heytap.R
import com.teldafen.mobile.heytap.profile.OppoProfileSyner
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.subscribe.ISubscribeCore
import com.yymobile.core.user.IUserCore

/**
 * Fills a personal card from the host's user-info and subscribe cores, and subscribes from it.
 */
class PersonalCardPresenter(private val view: IPersonalCardView, private val uid: Long) {
    private val subscribeCore get() = ICoreManagerBase.getCore(ISubscribeCore::class.java)

    fun load() {
        // When the core has no info for the uid, nick and avatar stay as they are, but state and
        // fans count still load.
        ICoreManagerBase.getCore(IUserCore::class.java).getUserInfo(uid)?.let {
            view.initView(OppoProfileSyner.toEntUserInfo(it), it.iconUrl)
            view.updateUserInfoDetail(uid, it)
        }
        view.updateSubscribeStatus(subscribeCore.isSubscribed(uid))
        view.setFansCount(subscribeCore.getFansCount(uid))
    }

    fun subscribe() {
        if (subscribeCore.subscribe(uid)) {
            view.updateSubscribeStatus(true)
            view.setFansCount(subscribeCore.getFansCount(uid))
        } else {
            view.toast(R.string.op_subscribe_failed)
        }
    }
}
