/*
 * Turns raw touches on its FrameLayout into swipe calls: a GestureDetector feeds gestureListener,
 * which acts only when the vertical movement outweighs the horizontal. During a drag it shows one
 * thumbnail view, at the top or bottom, loaded from the URLs given to setSwipeDrawables, and it
 * reports progress to the listener from setSwipeListener. A fling, a lifted finger or a cancelled
 * touch hides both thumbnails. Both setters work before or after the view exists, since the
 * gesture code reads the fields afresh on each event.
 */
package com.teldafen.mobile.heytap.component

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.duowan.mobile.basemedia.swipe.SwipeDirection
import com.duowan.mobile.basemedia.swipe.SwipeViewDelegate
import com.duowan.mobile.entlive.events.ITouchComponentClient_onSwipeVertical_EventArgs
import com.yy.mobile.RxBus
import com.yy.mobile.imageloader.ImageLoader
import com.yy.mobile.ui.BaseLinkFragment
import kotlin.math.abs

/**
 * Touch layer over the live room. A vertical drag shows the thumbnail of the room it leads to; a vertical fling
 * hands the swipe to the swipe listener and posts it on the bus.
 */
class OPTouchComponent : BaseLinkFragment() {
    /**
     * Null until setSwipeListener is called; gestures still show thumbnails and post on the bus
     * without it.
     */
    private var swipeListener: SwipeViewDelegate? = null
    /**
     * An empty URL means no thumbnail is shown for that direction.
     */
    private var prevThumb = ""
    private var nextThumb = ""
    /**
     * Set in onCreateView; while null, showThumb does nothing for that side.
     */
    private var prevView: ImageView? = null
    private var nextView: ImageView? = null

    fun setSwipeListener(listener: SwipeViewDelegate?) {
        swipeListener = listener
    }

    fun setSwipeDrawables(prev: String, next: String) {
        prevThumb = prev
        nextThumb = next
    }

    private val gestureListener = object : GestureDetector.SimpleOnGestureListener() {
        // Returning true on down is what makes the detector go on to deliver scroll and fling for
        // the same touch.
        override fun onDown(e: MotionEvent) = true

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            // e1 can be null when the detector missed the down event; no drag is reported then.
            val start = e1 ?: return false
            val dy = e2.y - start.y
            // Moves that are mostly horizontal, or equal on both axes, are left alone: with dx 30
            // and dy 30 this returns false.
            if (abs(dy) <= abs(e2.x - start.x)) return false
            // Dragging up brings the next room in from below, dragging down the previous one from above.
            val to = if (dy < 0) SwipeDirection.UP else SwipeDirection.DOWN
            // showThumb returns early once the view is visible, so the image loads once per drag
            // rather than on every scroll event.
            showThumb(if (to == SwipeDirection.UP) nextView else prevView, if (to == SwipeDirection.UP) nextThumb else prevThumb)
            // Progress is |dy| over the view height, floored at 1 so a view without height does
            // not divide by zero. For example, dy -300 on a 1200 px view gives UP and 0.25. Both
            // direction arguments get the same value, and dy is truncated to Int.
            swipeListener?.onScroll(to, to, 0, dy.toInt(), abs(dy) / (view?.height ?: 1).coerceAtLeast(1), false)
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            // Only clearly vertical flings count; a negative velocityY is an upward fling and maps
            // to UP, as in onScroll.
            if (abs(velocityY) <= abs(velocityX)) return false
            hideThumbs()
            swipeListener?.onFling(null, if (velocityY < 0) SwipeDirection.UP else SwipeDirection.DOWN)
            // Posted for every vertical fling, whether or not a listener is set.
            RxBus.getDefault().post(ITouchComponentClient_onSwipeVertical_EventArgs())
            return true
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // A new detector for each created view, so no gesture state carries over from an earlier
        // view.
        val detector = GestureDetector(context, gestureListener)
        return FrameLayout(context).apply {
            prevView = thumbView(this, Gravity.TOP)
            nextView = thumbView(this, Gravity.BOTTOM)
            // Thumbnails are hidden on up or cancel after the detector has seen the event, so a
            // drag that ends without a fling does not leave a thumbnail showing.
            setOnTouchListener { _, event ->
                val handled = detector.onTouchEvent(event)
                if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) hideThumbs()
                handled
            }
        }
    }

    private fun thumbView(parent: FrameLayout, gravity: Int) = ImageView(parent.context).also {
        it.visibility = View.GONE
        // Starts as GONE, spans the width and is pinned to the top or bottom edge by gravity.
        parent.addView(it, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity))
    }

    private fun showThumb(thumbView: ImageView?, url: String) {
        // Skipped when the view does not exist yet, no URL is set, or the view already shows.
        if (thumbView == null || url.isEmpty() || thumbView.visibility == View.VISIBLE) return
        ImageLoader.loadImage(thumbView, url)
        thumbView.visibility = View.VISIBLE
    }

    private fun hideThumbs() {
        prevView?.visibility = View.GONE
        nextView?.visibility = View.GONE
    }
}
