// Stand-in for the host's stream-light view: sits at the bottom of its number layout.
package com.yy.mobile.ui.streamlight.effectAnimation

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

open class StreamLightView(context: Context, numberLayout: RelativeLayout, exMarginBottom: Int, anchor: Boolean) : View(context) {
    init {
        val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        params.bottomMargin = exMarginBottom
        numberLayout.addView(this, params)
    }
}
