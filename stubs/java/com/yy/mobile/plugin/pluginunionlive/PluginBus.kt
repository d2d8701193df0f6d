// Stand-in for the host's plug-in bus of "plugin_pluginunionlive".
package com.yy.mobile.plugin.pluginunionlive

import com.yy.mobile.RxBus

object PluginBus {
    private val bus = RxBus()

    @JvmStatic
    fun get() = bus
}
