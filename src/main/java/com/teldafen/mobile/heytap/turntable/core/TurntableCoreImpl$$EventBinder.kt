/*
 * Routes bus events to a TurntableCoreImpl. bindEvent subscribes three event types once and stores
 * the target, and projectEventConsume forwards each incoming object, by its type, to the matching
 * core handler. Both methods share the invoke flag, so nothing is forwarded until bindEvent has
 * run.
 */
package com.teldafen.mobile.heytap.turntable.core

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.RxBus
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelInfo_EventArgs
import com.yy.mobile.plugin.main.events.IEntClient_onReceive_EventArgs

class `TurntableCoreImpl$$EventBinder`: EventProxy<TurntableCoreImpl>() {
    override fun bindEvent(`object`: TurntableCoreImpl) {
        // The flag turns repeat bindEvent calls into no-ops, so subscriptions are never added
        // twice.
        if (invoke.compareAndSet(false, true)) {
            target = `object`
            // All three subscriptions feed mProjectConsumer, and their disposables are collected
            // in mSniperDisposableList.
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_updateCurrentChannelInfo_EventArgs::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(RxBus.getDefault().register(IEntClient_onReceive_EventArgs::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(RxBus.getDefault().register(TurntableBeadIsCreated::class.java, true).subscribe(mProjectConsumer))
        }
    }

    override fun projectEventConsume(ob: Any?) {
        // Objects that arrive while the flag is false are dropped. Each event type matches only
        // one of the branches below.
        if (invoke.get()) {
            if (ob is IChannelLinkClient_updateCurrentChannelInfo_EventArgs) {
                target!!.updateCurrentChannelInfo(ob)
            }
            if (ob is IEntClient_onReceive_EventArgs) {
                target!!.onGiftReceive(ob)
            }
            if (ob is TurntableBeadIsCreated) {
                target!!.onTurntableBeadIsCreate(ob)
            }
        }
    }
}
