// Stand-in for the host's event library (sniper): binder and client types, and the named plug-in buses.
package com.yy.android.sniper.api.event

import com.yy.mobile.plugin.pluginunionlive.PluginBus

interface EventBinder {
    fun bindEvent(target: Any?)
    fun unBindEvent()
}

interface EventCompat {
    fun onEventBind()
    fun onEventUnBind()
}

object EventApi {
    @JvmStatic
    fun getPluginBus(name: String): Any? = if (name == "plugin_pluginunionlive") PluginBus.get() else null
}
