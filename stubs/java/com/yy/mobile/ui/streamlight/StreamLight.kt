// Stand-in for the host's stream-light (gift combo) UI: the component with its two number layouts and the gift
// controller they belong to, the combo controller and the stream-light view.
package com.yy.mobile.ui.streamlight

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.yy.mobile.ui.streamlight.effectAnimation.StreamLightView
import com.yy.mobile.ui.widget.comble.LinkGiftCombleController
import com.yy.mobile.util.ResolutionUtils

interface GiftSmallComboProxy {
    fun showSmallCombo(rightMargin: Int, bottomMargin: Int, viewGroup: ViewGroup)
    fun onHideImmediately()
    fun isShow(): Boolean
    fun onComboFinish()
    fun removeSmallCombo()
    fun checkSmallComboTimeOut(): Boolean
    fun clickSmallCombo()
    fun hide()
    fun show()
    fun dispose()
    fun setSmallComboClickListener(click: View.OnClickListener)
}

class GiftComponentController {
    lateinit var numberAnimationLayout1: RelativeLayout
    lateinit var numberAnimationLayout2: RelativeLayout
    var linkGiftCombleController: LinkGiftCombleController? = null
    var streamLightViews: List<StreamLightView> = emptyList()

    fun changeLinkGiftCombleController(custom: Boolean, controller: LinkGiftCombleController) {
        if (custom) linkGiftCombleController = controller
    }

    fun setStreamLightView(first: StreamLightView, second: StreamLightView) {
        streamLightViews = listOf(first, second)
    }
}

/** Lays out the number layouts above bottomValueConfig() dp, then lets the subclass install its views. */
open class StreamLightComponent : Fragment() {
    var layout: View? = null
    val giftComponentController = GiftComponentController()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = RelativeLayout(requireContext())
        root.setPadding(0, 0, 0, ResolutionUtils.convertDpToPixel(bottomValueConfig().toFloat(), context).toInt())
        giftComponentController.numberAnimationLayout1 = RelativeLayout(context).also { root.addView(it) }
        giftComponentController.numberAnimationLayout2 = RelativeLayout(context).also { root.addView(it) }
        layout = root
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = heyTapStreamLight()

    open fun bottomValueConfig() = 0

    open fun heyTapStreamLight() {}
}
