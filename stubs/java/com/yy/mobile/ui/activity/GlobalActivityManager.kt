// Stand-in for the host's activity tracker: the resumed activity, kept by the host's lifecycle callbacks.
package com.yy.mobile.ui.activity

import android.app.Activity

object GlobalActivityManager {
    var currentActivity: Activity? = null
}
