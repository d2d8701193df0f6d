/*
 * Routes events from the bus registered as plugin_pluginunionlive to a YYGiftComponentViewModel.
 * bindEvent stores the target and subscribes mPluginConsumer to AR gift lock status and free gift
 * events, keeping each subscription in mSniperDisposableList. pluginEventConsume dispatches an
 * incoming object by its type to the matching target method and ignores everything while invoke is
 * false.
 */
package com.teldafen.mobile.heytap.gift.vm

import com.duowan.mobile.entlive.events.IArGiftClient_onArGiftLockStatus_EventArgs
import com.duowan.mobile.entlive.events.IGiftClient_onFreeGiftGet_EventArgs
import com.yy.android.sniper.api.event.EventApi
import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.RxBus

open class `YYGiftComponentViewModel$$EventBinder` : EventProxy<YYGiftComponentViewModel>() {
    override fun pluginEventConsume(o: Any?) {
        if (invoke.get()) {
            if (o is IArGiftClient_onArGiftLockStatus_EventArgs) {
                target.onArGiftLockStatus(o)
            }
            if (o is IGiftClient_onFreeGiftGet_EventArgs) {
                target.onFreeGiftGet(o)
            }
        }
    }

    override fun bindEvent(target: YYGiftComponentViewModel) {
        // compareAndSet lets only the first bindEvent call store a target and subscribe; later
        // calls return without subscribing twice.
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            // If no bus is registered under that name, or it is not an RxBus, this subscription is
            // skipped and the target gets no events of that type.
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") is RxBus) {
                // This registration passes a second true flag that the free-gift registration
                // below does not.
                mSniperDisposableList.add((EventApi.getPluginBus("plugin_pluginunionlive") as RxBus).register(IArGiftClient_onArGiftLockStatus_EventArgs::class.java, true, true).subscribe(mPluginConsumer))
            }
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") is RxBus) {
                mSniperDisposableList.add((EventApi.getPluginBus("plugin_pluginunionlive") as RxBus).register(IGiftClient_onFreeGiftGet_EventArgs::class.java, true).subscribe(mPluginConsumer))
            }
        }
    }
}
