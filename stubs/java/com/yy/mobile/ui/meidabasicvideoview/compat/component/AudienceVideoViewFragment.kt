// Stand-in for the host's video component: shows the loading and mic-card controllers it is given in its root view
// (the video itself is not rebuilt).
package com.yy.mobile.ui.meidabasicvideoview.compat.component

import android.graphics.Bitmap
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

interface VideoLoadingController {
    fun show()

    fun hide()
}

interface MicCardController {
    fun show()

    fun hide()
}

class AudienceVideoViewFragment : Fragment() {
    var rootView: ViewGroup? = null
        private set
    var loadingSnapshot: Bitmap? = null
    var loading: VideoLoadingController? = null
        private set
    var micCard: MicCardController? = null
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(requireContext()).also { rootView = it }

    fun setLoadingController(controller: VideoLoadingController) {
        loading?.hide()
        loading = controller.apply { show() }
    }

    fun setMicCardController(controller: MicCardController) {
        micCard?.hide()
        micCard = controller.apply { show() }
    }

    override fun onDestroyView() {
        loading?.hide()
        micCard?.hide()
        rootView = null
        super.onDestroyView()
    }
}
