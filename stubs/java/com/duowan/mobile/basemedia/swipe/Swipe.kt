// Stand-in for the host's swipe types: the live room above (UP) or below (DOWN) the current one.
package com.duowan.mobile.basemedia.swipe

import android.view.View

enum class SwipeDirection { UP, DOWN }

interface SwipeViewDelegate {
    fun getDragView(direction: SwipeDirection): View?

    fun onFling(fromDirection: SwipeDirection?, toDirection: SwipeDirection?)

    fun onScroll(fromPosition: SwipeDirection, toPosition: SwipeDirection, left: Int, top: Int, offsetPercent: Float, isAnimating: Boolean)

    fun onScrollFinish(fromPosition: SwipeDirection?, toPosition: SwipeDirection?)
}
