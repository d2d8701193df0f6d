/*
 * Holds the live room weakly, and on show lays a full-size, clickable overlay with the live-over
 * text over the room's content view. setLiveRoom must come before show.
 */
package com.teldafen.mobile.heytap.liveover

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.duowan.mobile.basemedia.watchlive.activity.IViewingRoom
import com.duowan.mobile.basemedia.watchlive.template.IChannelBaseParam
import java.lang.ref.WeakReference

/**
 * The live-over view, shown over the live room it was given.
 */
object OPLiveOverComponent {
    private var liveRoom: WeakReference<IViewingRoom<IChannelBaseParam>>? = null

    fun setLiveRoom(room: IViewingRoom<IChannelBaseParam>) {
        liveRoom = WeakReference(room)
    }

    fun show() {
        val content = liveRoom?.get()?.contentView ?: return
        // The object itself is the view tag, so a second show finds the overlay and adds none.
        if (content.findViewWithTag<TextView>(this) != null) return
        val overView = TextView(content.context).apply {
            tag = this@OPLiveOverComponent
            text = "直播已结束"
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            setBackgroundColor(Color.parseColor("#E6000000"))
            // Being clickable, the overlay takes touches meant for the room beneath it.
            isClickable = true
        }
        content.addView(overView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }
}
