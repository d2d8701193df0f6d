// Stand-in for the host's gift combo controller: keeps the activity and the parent it is shown in.
package com.yy.mobile.ui.widget.comble

import android.app.Activity
import android.view.ViewGroup

open class LinkGiftCombleController {
    var activity: Activity? = null
    var parent: ViewGroup? = null

    fun init(activity: Activity?, parent: ViewGroup?) {
        this.activity = activity
        this.parent = parent
    }
}
