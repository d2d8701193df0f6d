/*
 * Resizes a view to a 32dp square and reapplies its layout params; a null view is ignored.
 */
package com.teldafen.mobile.heytap.utils

import android.content.res.Resources
import android.view.View

object OPBeadUtil {

    /**
     * 设置宽高为 32dp
     */
    fun setSize(view: View?) {
        view?.apply {
            val layoutParams = this.getLayoutParams()
            layoutParams.let {
                // Converts dp to pixels with the system density; for example, density 2.0 gives 64
                // px for each side.
                it.width = (32f * Resources.getSystem().displayMetrics.density).toInt()
                it.height = (32f * Resources.getSystem().displayMetrics.density).toInt()
            }
            this.setLayoutParams(layoutParams)
        }
    }
}
