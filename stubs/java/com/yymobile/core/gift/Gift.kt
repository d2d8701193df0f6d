// Stand-in for the host's gift config and gift core: holds the amount lists and gift configs the host gives it.
package com.yymobile.core.gift

import com.yymobile.core.IBaseCore
import com.yymobile.core.gift.config.bean.AmountInfo
import com.yymobile.core.gift.config.bean.GiftConfigBean

class GiftConfigParser private constructor() {
    private val amountLists = HashMap<Int, List<AmountInfo>>()
    private val configs = HashMap<Int, GiftConfigBean>()

    fun getGiftAmountList(giftId: Int): List<AmountInfo>? = amountLists[giftId]

    fun getGiftConfigBeanById(giftId: Int): GiftConfigBean? = configs[giftId]

    fun getGiftIconPath(giftId: Int) = configs[giftId]?.iconPath ?: ""

    fun putGiftAmountList(giftId: Int, amounts: List<AmountInfo>) {
        amountLists[giftId] = amounts
    }

    fun putGiftConfigBean(bean: GiftConfigBean) {
        configs[bean.giftId] = bean
    }

    class FreeGiftConfigItem {
        enum class Business { normal, first_charge, first_send }
    }

    companion object {
        private val instance = GiftConfigParser()

        @JvmStatic
        fun getInstance() = instance
    }
}

interface IGiftCore : IBaseCore {
    val isChatEmotionShown: Boolean
}

class GiftCoreImpl : IGiftCore {
    override var isChatEmotionShown = false
}
