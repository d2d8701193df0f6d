// Stand-in for the host's user-info core: keeps the user infos the host fetched and posts each update.
package com.yymobile.core.user

import com.yy.mobile.RxBus
import com.yymobile.core.IBaseCore

class UserInfo(val userId: Long, val nickName: String, val gender: Int, val iconUrl: String)

class IUserClient_onUserInfoUpdate_EventArgs(val info: UserInfo)

interface IUserCore : IBaseCore {
    fun getUserInfo(uid: Long): UserInfo?

    fun putUserInfo(info: UserInfo)
}

class UserCoreImpl : IUserCore {
    private val infos = HashMap<Long, UserInfo>()

    override fun getUserInfo(uid: Long) = infos[uid]

    override fun putUserInfo(info: UserInfo) {
        infos[info.userId] = info
        RxBus.getDefault().post(IUserClient_onUserInfoUpdate_EventArgs(info))
    }
}
