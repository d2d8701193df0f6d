/*
 * Plugs a HeyTapBroadcastController into the full-service broadcast module in place of the base
 * DiamondBroadcastViewController, which createViewController declines to supply. init runs the
 * base init first, then builds the controller once, using the module context's view at index 0 as
 * its parent. Each lifecycle callback then forwards to it: pause to onPause, dispose to onDestroy,
 * gone and invisible to hide, and visible to show.
 */
package com.teldafen.mobile.heytap.gift.broadcast

import android.content.Context
import android.view.ViewGroup

import com.yy.live.basic.module.management.ELModuleContext
import com.yy.live.module.DiamondBroadcastModule.ui.FullSeviceBoradCastModule
import com.yy.mobile.ui.fullservicebroadcast.DiamondBroadcastViewController

class HeyTapFullServiceBroadcastModule : FullSeviceBoradCastModule() {
    private var controller:HeyTapBroadcastController? = null

    override fun init(moduleContext: ELModuleContext, extend: String) {
        super.init(moduleContext, extend)
        var parent = moduleContext.getView(0)
        // The controller is built at most once, and only when mContext is non-null; if it stays
        // null, every forwarding call below is skipped by the ?. operator.
        if (controller == null && mContext != null) {
            controller = HeyTapBroadcastController(mContext,parent)
        }
    }
    override fun createViewController(context: Context?, parent: ViewGroup?): DiamondBroadcastViewController? {
        return null
    }
    fun onOrientationChanges(isLandscape: Boolean){
        controller?.onOrientationChanges(isLandscape)
    }

    override fun onPause() {
        super.onPause()
        controller?.onPause()
    }

    override fun onDispose() {
        super.onDispose()
        controller?.onDestroy()
    }
    override fun onModuleGone() {
        super.onModuleGone()
        controller?.hide()
    }

    override fun onModuleInvisible() {
        super.onModuleInvisible()
        controller?.hide()
    }

    override fun onModuleVisible() {
        super.onModuleVisible()
        controller?.show()
    }
}
