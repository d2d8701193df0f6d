package com.teldafen.mobile.heytap.personalcard

import com.yy.mobile.mvp.MvpView
import com.yymobile.core.profile.EntUserInfo
import com.yymobile.core.user.UserInfo

/**
 * View side of the personal card: callers push user info, subscribe state, fans count, rank and
 * weekly contribution, and read recent speaks back.
 */
interface IPersonalCardView : MvpView {

    /**
     * 初始化view
     * @param entUserInfo 用户信息
     * @param icon 徽章图片
     */
    fun initView(entUserInfo: EntUserInfo, icon: String)

    /**
     * 关注状态改变
     * @param hasSubscribed 是否关注
     */
    fun updateSubscribeStatus(hasSubscribed: Boolean)

    /**
     * 设置粉丝数
     * @param fansCount 粉丝数
     */
    fun setFansCount(fansCount: Int)

    /**
     * 设置用户等级
     * @param level 用户等级
     */
    fun setUserRank(level: Int)

    /**
     * 周贡献榜
     * @param count 周贡献榜
     */
    fun setWeeklyContribution(count: Long)

    /**
     * Shows text from a string resource id. The overload below takes ready text.
     */
    fun toast(stringResId: Int)

    fun toast(message: String)

    /**
     * 获取最近说过的话
     * @return List<String>
     */
    fun getRecentSpeaks(): List<String>

    /**
     * UserInfoDetail的更新
     * @param uid uid
     * @param userInfo userInfo
     */
    fun updateUserInfoDetail(uid: Long, userInfo: UserInfo)
}
