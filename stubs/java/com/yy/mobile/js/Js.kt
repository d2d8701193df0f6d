// Stand-in for the host's JS module registry: injects each binder a plug-in registers, and hands a web page's
// call to the binder of its module that holds the method (or, with none, to the module's first binder).
package com.yy.mobile.js

import com.yy.mobile.util.javascript.apiModule.IApiModule

interface JsBinder {
    fun inject()

    fun invoke(methodName: String?, params: String?, jsCallback: IApiModule.IJSCallback?, jsApiParam: JsApiParam?): String?

    fun release()

    fun contains(method: String?): Boolean

    fun getModuleName(): String
}

interface JsLifecycleProvider {
    fun release()
}

object JsModuleRegistry {
    private val binders = ArrayList<JsBinder>()

    fun register(binder: JsBinder) {
        binder.inject()
        binders.add(binder)
    }

    fun invoke(module: String, method: String, params: String?, callback: IApiModule.IJSCallback?, param: JsApiParam?): String? {
        val candidates = binders.filter { it.getModuleName() == module }
        val binder = candidates.firstOrNull { it.contains(method) } ?: candidates.firstOrNull()
        return if (binder == null) "error:no module $module" else binder.invoke(method, params, callback, param)
    }
}
