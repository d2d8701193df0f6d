// Stand-in for the host's router: starts the activity registered for a path and logs an unknown one.
package com.yy.mobile.android.arouter.launcher

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.yy.mobile.util.log.MLog

class ARouter private constructor() {
    private val routes = HashMap<String, Class<out Activity>>()

    fun register(path: String, activity: Class<out Activity>) {
        routes[path] = activity
    }

    fun build(uri: Uri) = Postcard(uri)

    inner class Postcard(private val uri: Uri) {
        fun navigation(context: Context) {
            val activity = routes[uri.path] ?: return MLog.error("ARouter", "no route for $uri")
            context.startActivity(Intent(context, activity).setData(uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    companion object {
        private val instance = ARouter()

        @JvmStatic
        fun getInstance() = instance
    }
}
