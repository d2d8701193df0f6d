// Stand-in for the host's logger, on android.util.Log. A message is formatted only when arguments are given.
package com.yy.mobile.util.log

import android.util.Log

object MLog {
    private fun text(msg: String, args: Array<out Any?>) = if (args.isEmpty()) msg else String.format(msg, *args)

    @JvmStatic
    fun info(tag: String, msg: String, vararg args: Any?) {
        Log.i(tag, text(msg, args))
    }

    @JvmStatic
    fun debug(tag: Any?, msg: String, vararg args: Any?) {
        Log.d(tag.toString(), text(msg, args))
    }

    @JvmStatic
    fun error(tag: String, msg: String, vararg args: Any?) {
        Log.e(tag, text(msg, args))
    }

    @JvmStatic
    fun isLogLevelAboveDebug() = true
}
