// Stand-in for the host's full-service broadcast views: the banner that shows a broadcast's text, coloured by
// its level, and the host's default broadcast view types.
package com.yy.mobile.ui.fullservicebroadcast

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

class BcAnimationView(context: Context?) : FrameLayout(context!!) {
    private val banner = TextView(context).also { addView(it) }

    fun getBanner(): View = banner

    fun setBannerData(level: Int, sid: Long, text: CharSequence) {
        banner.text = text
        banner.setBackgroundColor(if (level >= 4) Color.parseColor("#CC7A1FA2") else Color.parseColor("#CC1565C0"))
    }

    fun updateBannerSpan(text: CharSequence) {
        banner.text = text
    }

    fun play() {
        visibility = View.VISIBLE
    }

    fun onDestroy() = clearAnimation()
}

class BroadcastAnimationView(context: Context?) : FrameLayout(context!!) {
    fun onDestroy() = clearAnimation()
}

open class DiamondBroadcastViewController(val context: Context?, val parent: ViewGroup?)
