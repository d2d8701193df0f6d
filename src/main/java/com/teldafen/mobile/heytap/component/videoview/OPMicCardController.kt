package com.teldafen.mobile.heytap.component.videoview

import android.view.ViewGroup
import android.widget.TextView
import com.yy.mobile.ui.meidabasicvideoview.compat.component.MicCardController
import com.yymobile.core.ICoreManagerBase

/**
 * Mic card over the video: the uid of the anchor on the top mic.
 */
class OPMicCardController(private val root: ViewGroup) : MicCardController {
    private val cardView = TextView(root.context)

    override fun show() {
        cardView.text = ICoreManagerBase.getChannelLinkCore().currentTopMicId.toString()
        if (cardView.parent == null) root.addView(cardView)
    }

    override fun hide() = root.removeView(cardView)
}
