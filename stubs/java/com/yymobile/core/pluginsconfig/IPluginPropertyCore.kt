// Stand-in for the host's plug-in property core: answers the values the host configured, else the default.
package com.yymobile.core.pluginsconfig

import com.yymobile.core.IBaseCore

interface IPluginPropertyCore : IBaseCore {
    fun getCustomerConfig(key: String, defaultValue: Any): Any
}

class PluginPropertyCoreImpl : IPluginPropertyCore {
    val configs = HashMap<String, Any>()

    override fun getCustomerConfig(key: String, defaultValue: Any) = configs[key] ?: defaultValue
}
