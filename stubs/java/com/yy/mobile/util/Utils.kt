// Stand-in for the host's small utilities (network check, dp conversion, parsing, keyboard, main-thread handler).
package com.yy.mobile.util

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

object NetworkUtils {
    @JvmStatic
    fun checkNetToast(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val connected = manager.activeNetworkInfo?.isConnected == true
        if (!connected) Toast.makeText(context, "网络不可用", Toast.LENGTH_SHORT).show()
        return connected
    }
}

object ResolutionUtils {
    @JvmStatic
    fun convertDpToPixel(dp: Float, context: Context?): Float =
        dp * (context?.resources ?: Resources.getSystem()).displayMetrics.density
}

object StringUtils {
    @JvmStatic
    fun safeParseInt(text: String?): Int = text?.trim()?.toIntOrNull() ?: 0

    @JvmStatic
    fun safeParseLong(text: String?): Long = text?.trim()?.toLongOrNull() ?: 0L
}

object ImeUtil {
    @JvmStatic
    fun hideIME(activity: Activity?) {
        val window = activity?.window ?: return
        val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(window.decorView.windowToken, 0)
    }
}

open class SafeDispatchHandler : Handler(Looper.getMainLooper())
