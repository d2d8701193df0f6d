// Stand-in for the host's audience live room: opens the plug-in's room in an activity, keeps the rooms above and
// below (slip channel), and on a fling joins the one swiped to. The room a plug-in registers is made for each.
package com.yy.mobile.ui.ylink

import android.support.v4.app.FragmentActivity
import android.view.View
import android.widget.FrameLayout
import com.duowan.mobile.basemedia.swipe.SwipeDirection
import com.duowan.mobile.basemedia.swipe.SwipeViewDelegate
import com.duowan.mobile.basemedia.watchlive.activity.DLViewingRoom
import com.duowan.mobile.basemedia.watchlive.activity.IViewingRoom
import com.duowan.mobile.basemedia.watchlive.template.IChannelBaseParam
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.channel.slipchannel.SlipChannelInfo

class SlipChannel {
    class InfoShareStack {
        var prev: SlipChannelInfo? = null
        var next: SlipChannelInfo? = null
    }

    val infoShareStack = InfoShareStack()
    private var callback: (() -> Unit)? = null

    fun setDataSetNotifyCallback(callback: () -> Unit) {
        this.callback = callback
    }

    fun setData(prev: SlipChannelInfo?, next: SlipChannelInfo?) {
        infoShareStack.prev = prev
        infoShareStack.next = next
        callback?.invoke()
    }
}

class AudienceLiveViewingRoom(override val activity: FragmentActivity) : IViewingRoom<IChannelBaseParam> {
    override val contentView = FrameLayout(activity)
    private val mSlipChannel = SlipChannel()
    var room: DLViewingRoom? = null
        private set

    override val swipeListener = object : SwipeViewDelegate {
        override fun getDragView(direction: SwipeDirection): View? = null

        override fun onFling(fromDirection: SwipeDirection?, toDirection: SwipeDirection?) {
            val target = if (toDirection == SwipeDirection.UP) mSlipChannel.infoShareStack.next else mSlipChannel.infoShareStack.prev
            target?.let { ICoreManagerBase.getChannelLinkCore().joinChannel(it.sid, it.ssid) }
        }

        override fun onScroll(fromPosition: SwipeDirection, toPosition: SwipeDirection, left: Int, top: Int, offsetPercent: Float, isAnimating: Boolean) {}

        override fun onScrollFinish(fromPosition: SwipeDirection?, toPosition: SwipeDirection?) {}
    }

    fun getmSlipChannel() = mSlipChannel

    fun open() {
        activity.setContentView(contentView)
        room = roomMaker?.invoke(this)?.apply {
            onCreate(null)
            onStart()
        }
    }

    fun close() {
        room?.onDestroy()
        room = null
    }

    companion object {
        private var roomMaker: ((IViewingRoom<IChannelBaseParam>) -> DLViewingRoom)? = null

        fun registerRoom(maker: (IViewingRoom<IChannelBaseParam>) -> DLViewingRoom) {
            roomMaker = maker
        }
    }
}
