// Stand-in for the host's API bridge: a map from API interface to its implementation (null takes it out).
package com.yy.mobile.replugin

object ApiBridge {
    private val apis = HashMap<Class<*>, Any>()

    fun <T : Any> registerApi(api: Class<T>, impl: T?) {
        if (impl == null) apis.remove(api) else apis[api] = impl
    }

    fun getApi(api: Class<*>): Any? = apis[api]
}
