// Stand-in for the host's common preferences, on SharedPreferences.
package com.yy.mobile.util.pref

import android.content.Context
import com.yy.mobile.config.BasicConfig

class CommonPref private constructor() {
    private val prefs get() = BasicConfig.getInstance().appContext.getSharedPreferences("CommonPref", Context.MODE_PRIVATE)

    fun getInt(key: String, defaultValue: Int) = prefs.getInt(key, defaultValue)

    fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    companion object {
        private val instance = CommonPref()

        @JvmStatic
        fun instance() = instance
    }
}
