/*
 * Customizes the shared private-chat adapter with its own item layout, fixed name colors and
 * paddings, and declines the vest drawable. Paddings scale dp by system density and truncate, so
 * 7.5 dp at density 3.0 gives 22 px.
 */
package com.teldafen.mobile.heytap.privatechat

import android.app.Activity
import android.content.res.Resources
import android.graphics.Color
import com.teldafen.mobile.heytap.R
import com.yy.mobile.ui.privatechat.PrivateChatAdapter

class OppoPrivateChatAdapter(activity: Activity?) : PrivateChatAdapter(activity) {

    /**
     * Always false, so this adapter never asks the base class for the vest drawable.
     */
    override fun needVestDrawable(): Boolean {
        return false
    }

    override fun getItemLayoutResId() =
        R.layout.op_item_private_chat

    /**
     * Color.parseColor throws on a malformed hex string, so these literals must stay valid.
     */
    override fun getLeftNameColor() =
        Color.parseColor("#6694ff")

    override fun getRightNameColor() =
        Color.parseColor("#cccccc")

    // dp 转 px
    override fun getHorizontalPadding() =
        (14.toFloat() * Resources.getSystem().displayMetrics.density).toInt()

    // dp 转 px
    override fun getVerticalPadding() =
        (7.5.toFloat() * Resources.getSystem().displayMetrics.density).toInt()
}
