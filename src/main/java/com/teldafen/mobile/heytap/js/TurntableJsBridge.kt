/*
 * Answers a web page's turntable calls: open and close are posted as bus events, while the running
 * flag and anchor id are sent back through the JS callback. A bus subscription made at
 * construction keeps isRunning current from TurntableComponentState events. release disposes that
 * subscription, so it should be the bridge's last call.
 */
package com.teldafen.mobile.heytap.js

import com.teldafen.mobile.heytap.turntable.core.TurntableComponentOpen
import com.teldafen.mobile.heytap.turntable.core.TurntableComponentState
import com.teldafen.mobile.heytap.turntable.core.TurntbaleComponentClose
import com.yy.mobile.RxBus
import com.yy.mobile.js.JsLifecycleProvider
import com.yy.mobile.util.javascript.apiModule.IApiModule
import com.yymobile.core.ICoreManagerBase

/**
 * Turntable calls of a web page. The running state is the last TurntableComponentState seen since the bridge
 * was made.
 */
class TurntableJsBridge : JsLifecycleProvider {
    private var isRunning = false
    /**
     * Until the first state event arrives, isRunning stays false.
     */
    private val stateSubscription = RxBus.getDefault().register(TurntableComponentState::class.java)
        .subscribe { isRunning = it.isRunningTurntable }

    fun openOPGiftComponent(params: String?, callback: IApiModule.IJSCallback?) {
        RxBus.getDefault().post(TurntableComponentOpen())
        callback?.invokeCallback(JsAnswer.ok())
    }

    fun closeOPTurntableComponent(callback: IApiModule.IJSCallback?) {
        RxBus.getDefault().post(TurntbaleComponentClose())
        callback?.invokeCallback(JsAnswer.ok())
    }

    fun isDialRunning(params: String?, callback: IApiModule.IJSCallback?) {
        // Answers from the cached flag rather than asking the turntable, so the reply is only as
        // fresh as the last state event.
        callback?.invokeCallback(JsAnswer.ok("isRunning" to isRunning))
    }

    fun getAnchorId(params: String?, callback: IApiModule.IJSCallback?) {
        callback?.invokeCallback(JsAnswer.ok("anchorId" to ICoreManagerBase.getChannelLinkCore().currentTopMicId))
    }

    override fun release() = stateSubscription.dispose()
}
