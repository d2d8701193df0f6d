// Stand-in for the host's gift config beans.
package com.yymobile.core.gift.config.bean

class AmountInfo(@JvmField val amount: Int, @JvmField val description: String) {
    override fun toString() = "$amount"
}

class GiftConfigBean(val giftId: Int, @JvmField val business: Int, val iconPath: String = "")
