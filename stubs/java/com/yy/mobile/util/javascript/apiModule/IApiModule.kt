// Stand-in for the host's web-page API module types.
package com.yy.mobile.util.javascript.apiModule

interface IApiModule {
    interface IJSCallback {
        fun invokeCallback(result: String)
    }
}
