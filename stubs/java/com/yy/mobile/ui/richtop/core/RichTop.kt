// Stand-in for the host's rich-top core: keeps the rank lists the host fetched.
package com.yy.mobile.ui.richtop.core

import com.yymobile.core.IBaseCore

class RichTopInfo(val rank: Int, val uid: Long, val nick: String, val value: Long)

interface IRichTopCore : IBaseCore {
    fun getRichTopInfoList(): List<RichTopInfo>

    fun getRichTopGiftInfoList(): List<RichTopInfo>
}

class RichTopCoreImpl : IRichTopCore {
    val infoList = ArrayList<RichTopInfo>()
    val giftInfoList = ArrayList<RichTopInfo>()

    override fun getRichTopInfoList() = infoList

    override fun getRichTopGiftInfoList() = giftInfoList
}
