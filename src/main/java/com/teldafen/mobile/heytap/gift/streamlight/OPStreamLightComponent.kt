/*
 * Adapts StreamLightComponent to the HeyTap layout. It fixes the bottom offset at
 * OPPOPUBLICCHAT_HEIGHT. In heyTapStreamLight, it installs a HeyTapBigCombo and two
 * HeyTapStreamLightView instances on the shared giftComponentController.
 */
package com.teldafen.mobile.heytap.gift.streamlight

import android.view.ViewGroup

import com.yy.mobile.ui.streamlight.StreamLightComponent
import com.yy.mobile.util.log.MLog

class OPStreamLightComponent : StreamLightComponent() {
    companion object{
        const val TAG = "OPStreamLightComponent"
        const val OPPOPUBLICCHAT_HEIGHT = 210
    }

    override fun bottomValueConfig(): Int {
        return OPPOPUBLICCHAT_HEIGHT
    }

    override fun heyTapStreamLight() {
        MLog.info(TAG,"OPStreamLightComponent => heyTapStreamLight")
        val bigCombo = HeyTapBigCombo()
        // The combo is initialised with the activity and layout before it is handed to the
        // controller.
        bigCombo.init(activity, layout as ViewGroup?)
        giftComponentController.changeLinkGiftCombleController(true, bigCombo)
        // context!! throws if the component has no context when this runs; each view gets zero
        // extra margin and anchor false.
        val streamLightView1 = HeyTapStreamLightView(context!!, giftComponentController.numberAnimationLayout1, 0, false)
        val streamLightView2 = HeyTapStreamLightView(context!!, giftComponentController.numberAnimationLayout2, 0, false)
        giftComponentController.setStreamLightView(streamLightView1, streamLightView2)
    }
}
