// Stand-in for the host's subscribe core. The subscribe server is not rebuilt: a signed-in user's
// subscriptions and each uid's fans are counted here.
package com.yymobile.core.subscribe

import com.yy.mobile.bizmodel.login.LoginUtil
import com.yymobile.core.IBaseCore

interface ISubscribeCore : IBaseCore {
    fun isSubscribed(uid: Long): Boolean

    fun getFansCount(uid: Long): Int

    /** Answers whether the subscription stands; it fails when no one is signed in. */
    fun subscribe(uid: Long): Boolean
}

class SubscribeCoreImpl : ISubscribeCore {
    private val subscribed = HashSet<Pair<Long, Long>>()
    private val fans = HashMap<Long, Int>()

    override fun isSubscribed(uid: Long) = (LoginUtil.getUid() to uid) in subscribed

    override fun getFansCount(uid: Long) = fans[uid] ?: 0

    override fun subscribe(uid: Long): Boolean {
        if (LoginUtil.getUid() <= 0 || uid <= 0) return false
        if (subscribed.add(LoginUtil.getUid() to uid)) fans[uid] = getFansCount(uid) + 1
        return true
    }
}
