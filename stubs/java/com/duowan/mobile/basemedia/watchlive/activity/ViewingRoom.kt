// Stand-in for the host's viewing rooms: a room's parameters, the room a plug-in room wraps, and the plug-in
// room base, which builds the template in the parent's content view when it is created.
package com.duowan.mobile.basemedia.watchlive.activity

import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.view.ViewGroup
import com.duowan.mobile.basemedia.swipe.SwipeViewDelegate
import com.duowan.mobile.basemedia.watchlive.template.IChannelBaseParam
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentRoot

interface IViewingRoom<T : IChannelBaseParam> {
    val activity: FragmentActivity
    val contentView: ViewGroup
    val swipeListener: SwipeViewDelegate
}

abstract class DLViewingRoom(val parent: IViewingRoom<IChannelBaseParam>) {
    val root = ComponentRoot()
    val activity: FragmentActivity? get() = parent.activity

    open fun onCreate(savedInstanceState: Bundle?) {
        root.build(parent.activity, parent.contentView)
        onAllUIComponentDone()
    }

    open fun onAllUIComponentDone() {}

    open fun onStart() {}

    open fun onDestroy() = root.destroy(parent.activity)
}
