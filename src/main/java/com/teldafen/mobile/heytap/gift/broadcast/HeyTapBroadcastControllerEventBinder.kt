/*
 * Routes bus events to a HeyTapBroadcastController. bindEvent stores the target and subscribes
 * once: join-channel and vertical-swipe events on the default RxBus feed mProjectConsumer, while
 * broadcast, combo and week-star events feed mPluginConsumer, but only if the
 * plugin_pluginunionlive bus exists and is an RxBus. The two consume methods forward each event by
 * type to the matching controller handler and do nothing while invoke is false.
 */
package com.teldafen.mobile.heytap.gift.broadcast

import com.duowan.mobile.entlive.events.IGiftClient_onComboAllChannelNotify_EventArgs
import com.duowan.mobile.entlive.events.IMessageQueueClient_onBroadCastNotify_EventArgs
import com.duowan.mobile.entlive.events.ITouchComponentClient_onSwipeVertical_EventArgs
import com.duowan.mobile.entlive.events.IWeekStarClient_onWeekStarBrocastNotify_EventArgs
import com.yy.android.sniper.api.event.EventApi
import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.RxBus
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs

open class `HeyTapBroadcastController$$EventBinder` : EventProxy<HeyTapBroadcastController>() {
    /**
     * The type checks are independent, so an event reaches every handler whose type it matches.
     */
    override fun projectEventConsume(event: Any?) {
        if (invoke.get()) {
            if (event is IChannelLinkClient_onJoinChannelSuccess_EventArgs) {
                target.onJoinChannelSuccess(event)
            }
            if (event is ITouchComponentClient_onSwipeVertical_EventArgs) {
                target.onSwipeVertical(event)
            }
        }

    }

    override fun pluginEventConsume(event: Any?) {
        if (invoke.get()) {
            if (event is IMessageQueueClient_onBroadCastNotify_EventArgs) {
                target.onBroadCastNotify(event)
            }
            if (event is IGiftClient_onComboAllChannelNotify_EventArgs) {
                target.onComboAllChannelNotify(event)
            }
            if (event is IWeekStarClient_onWeekStarBrocastNotify_EventArgs) {
                target.onWeekStarBrocastNotify(event)
            }
        }

    }

    override fun bindEvent(target: HeyTapBroadcastController?) {
        // Binding happens once; a second bindEvent while invoke is true keeps the first target and
        // adds no subscriptions.
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onJoinChannelSuccess_EventArgs::class.java, true, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(RxBus.getDefault().register(ITouchComponentClient_onSwipeVertical_EventArgs::class.java, true, true).subscribe(mProjectConsumer))
            // Without that plugin bus, the controller never receives broadcast, combo or week-star
            // events, while the two default-bus events still arrive.
            if ((EventApi.getPluginBus("plugin_pluginunionlive") != null) && EventApi.getPluginBus("plugin_pluginunionlive") is RxBus) {
                mSniperDisposableList.add((EventApi.getPluginBus("plugin_pluginunionlive") as RxBus).register(IMessageQueueClient_onBroadCastNotify_EventArgs::class.java, true, true).subscribe(mPluginConsumer))
            }
            if ((EventApi.getPluginBus("plugin_pluginunionlive") != null) && EventApi.getPluginBus("plugin_pluginunionlive") is RxBus) {
                mSniperDisposableList.add((EventApi.getPluginBus("plugin_pluginunionlive") as RxBus).register(IGiftClient_onComboAllChannelNotify_EventArgs::class.java, true).subscribe(mPluginConsumer))
            }
            if ((EventApi.getPluginBus("plugin_pluginunionlive") != null) && EventApi.getPluginBus("plugin_pluginunionlive") is RxBus) {
                mSniperDisposableList.add((EventApi.getPluginBus("plugin_pluginunionlive") as RxBus).register(IWeekStarClient_onWeekStarBrocastNotify_EventArgs::class.java, true, true).subscribe(mPluginConsumer))
            }
        }
    }
}
