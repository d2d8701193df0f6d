/*
 * Both views are made once in the constructor and then added to or removed from root. show adds
 * each view only when it has no parent, so repeated calls add nothing twice, and hide removes
 * both. A null snapshot leaves the image view empty.
 */
package com.teldafen.mobile.heytap.component.videoloading

import android.graphics.Bitmap
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import com.yy.mobile.ui.meidabasicvideoview.compat.component.VideoLoadingController

/**
 * Loading view of the video: the last snapshot, if any, with a progress spinner over it.
 */
class OPVideoLoadingController(private val root: ViewGroup, snapshot: Bitmap?) : VideoLoadingController {
    private val snapshotView = ImageView(root.context).apply { setImageBitmap(snapshot) }
    private val progressView = ProgressBar(root.context)

    override fun show() {
        if (snapshotView.parent == null) root.addView(snapshotView)
        if (progressView.parent == null) root.addView(progressView)
    }

    override fun hide() {
        root.removeView(snapshotView)
        root.removeView(progressView)
    }
}
