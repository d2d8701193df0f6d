/*
 * Connects OppoAudienceViewingRoom to RxBus. bindEvent subscribes one shared consumer to four
 * event types: join success, channel info update, leave, and vertical swipe. projectEventConsume
 * checks each incoming event's type and calls the matching handler on the target. The invoke flag
 * controls both steps: a second bind while bound does nothing, and events that arrive while the
 * flag is false are dropped.
 */
package com.teldafen.mobile.heytap.template.audience

import com.duowan.mobile.entlive.events.ITouchComponentClient_onSwipeVertical_EventArgs
import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.RxBus
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelInfo_EventArgs

/**
 * Routes bus events to [OppoAudienceViewingRoom].
 * @see [IChannelLinkClient_onJoinChannelSuccess_EventArgs]
 */
class `OppoAudienceViewingRoom$$EventBinder` : EventProxy<OppoAudienceViewingRoom>()
{
/**
 * Each type is tested in turn, so an event runs the handler of every type it is an instance of.
 */
override fun projectEventConsume(event: Any?) {if(invoke.get()){
if(event is IChannelLinkClient_onJoinChannelSuccess_EventArgs) {
target.onJoinChannelSuccess(event)
}
if(event is IChannelLinkClient_updateCurrentChannelInfo_EventArgs) {
target.updateCurrentChannelInfo(event)
}
if(event is IChannelLinkClient_leaveCurrentChannel_EventArgs) {
target.onLeaveCurrentChannel(event)
}
if(event is ITouchComponentClient_onSwipeVertical_EventArgs) {
target.onSwipeVertical(event)
}
}}

 override fun bindEvent(target: OppoAudienceViewingRoom) {
// Only the call that switches invoke from false to true sets the target and subscribes.
if(invoke.compareAndSet(false, true)){
      this.target = target
      // Each subscription is kept in mSniperDisposableList, and every one of them uses the same
      // mProjectConsumer.
      mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onJoinChannelSuccess_EventArgs::class.java,true,true).subscribe(mProjectConsumer))
      mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_updateCurrentChannelInfo_EventArgs::class.java,true,true).subscribe(mProjectConsumer))
      mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_leaveCurrentChannel_EventArgs::class.java,true,true).subscribe(mProjectConsumer))
      mSniperDisposableList.add(RxBus.getDefault().register(ITouchComponentClient_onSwipeVertical_EventArgs::class.java,true,true).subscribe(mProjectConsumer))
}}
 }
