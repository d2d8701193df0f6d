/*
 * Subclasses StreamLightView, passing the context, number layout, extra bottom margin and anchor
 * flag straight to its constructor.
 */
package com.teldafen.mobile.heytap.gift.streamlight

import android.content.Context
import android.widget.RelativeLayout

import com.yy.mobile.ui.streamlight.effectAnimation.StreamLightView

class HeyTapStreamLightView(
    context: Context,
    numberLayout: RelativeLayout,
    exMarginBottom: Int,
    anchor: Boolean
):StreamLightView(context, numberLayout, exMarginBottom, anchor) {
}
