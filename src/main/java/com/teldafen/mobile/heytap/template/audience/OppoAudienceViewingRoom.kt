/*
 * Runs the audience side of a live room on top of the parent viewing room. In onCreate it starts
 * login checking, profile syncing, live-over handling, the modify-info guide and the banner
 * receiver, and it treats a channel the user is already in as a new join. Bus events delivered by
 * the event binder drive the join, leave and swipe reports, the video info lookup and the channel
 * heartbeat. joinChannelTime is shared by the join handlers and the foreground listener so that
 * each leave report can work out a duration. onDestroy undoes onCreate's setup in reverse order.
 */
package com.teldafen.mobile.heytap.template.audience

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.view.View
import android.view.WindowManager
import com.duowan.mobile.basemedia.swipe.SwipeDirection
import com.duowan.mobile.basemedia.swipe.SwipeViewDelegate
import com.duowan.mobile.basemedia.watchlive.activity.DLViewingRoom
import com.duowan.mobile.basemedia.watchlive.activity.IViewingRoom
import com.duowan.mobile.basemedia.watchlive.template.IChannelBaseParam
import com.duowan.mobile.entlive.ComponentsFactoryIpml_heytap
import com.duowan.mobile.entlive.events.ITouchComponentClient_onSwipeVertical_EventArgs
import com.teldafen.mobile.heytap.component.OPTouchComponent
import com.teldafen.mobile.heytap.component.videoloading.OPVideoLoadingController
import com.teldafen.mobile.heytap.component.videoview.OPMicCardController
import com.teldafen.mobile.heytap.core.live.OppoChannelHeartBeat
import com.teldafen.mobile.heytap.core.live.OppoVideoInfoMgr
import com.teldafen.mobile.heytap.core.modifyguide.OPModifyInfoGuideRegister
import com.teldafen.mobile.heytap.datareport.OppoDataReport
import com.teldafen.mobile.heytap.liveover.OPLiveOverComponent
import com.teldafen.mobile.heytap.liveover.OPLiveOverReceiver
import com.teldafen.mobile.heytap.login.OppoAudienceMultiLoginChecker
import com.teldafen.mobile.heytap.profile.OppoProfileSyner
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventCompat
import com.yy.mobile.baseapi.common.YYAppInfoHolder
import com.yy.mobile.liveapi.chatemotion.uicore.IChatEmotionCore
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelInfo_EventArgs
import com.yy.mobile.ui.banner.model.BannerBroadcastReceiver
import com.yy.mobile.ui.meidabasicvideoview.compat.component.AudienceVideoViewFragment
import com.yy.mobile.ui.ylink.AudienceLiveViewingRoom
import com.yy.mobile.util.ImeUtil
import com.yy.mobile.util.log.MLog
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.channel.ChannelInfo
import com.yymobile.core.channel.ChannelState
import com.yymobile.core.channel.slipchannel.SlipChannelInfo
import com.yymobile.core.gift.IGiftCore
import com.yymobile.core.statistic.OppoHiidoReport
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Events are bound in init, so bus events can reach this room before onCreate has run.
 */
class OppoAudienceViewingRoom(private val parentInRoom: IViewingRoom<IChannelBaseParam>) : DLViewingRoom(parentInRoom),
                                                                                     EventCompat
{
    // Started in onCreate and stopped in onDestroy.
    private val multiLoginChecker = OppoAudienceMultiLoginChecker()
    // Holds the video-info queries from startChannelHeartBeat; onDestroy clears it, so a reply
    // that comes after destroy does not start a heartbeat.
    private val disposableList = CompositeDisposable()
    private val liveOverReceiver = OPLiveOverReceiver()
    // Assigned in onCreate; onJoinChannelSuccess and onLeaveCurrentChannel skip it while a bus
    // event arrives before that.
    private lateinit var modifyInfoRegister: OPModifyInfoGuideRegister
    // Wall-clock milliseconds of the last join report. It is set only by updateCurrentChannelInfo
    // and back2Forground, not by onJoinChannelSuccess, and it stays 0 until one of those runs.
    private var joinChannelTime = 0L
    private val roomStatus = AtomicBoolean(false)

    companion object
    {
        private const val TAG = "OppoAudienceViewingRoom"
    }

    // Pairs join and leave reports with app visibility. Returning to foreground starts a new
    // interval and going to background reports a leave, both only while in a channel.
    private val foregroundChangeListener = object : YYAppInfoHolder.OnForegroundChangeListener {
        // Runs only while in a channel, and restarts the stay interval together with a fresh join
        // report.
        override fun back2Forground() {
            ICoreManagerBase.getChannelLinkCore().apply {
                if (channelState == ChannelState.In_Channel) {
                    MLog.info(TAG, "onActivityBack2Foreground")
                    //上报进入频道
                    joinChannelTime = System.currentTimeMillis()
                    OppoDataReport.reportOnJoinChannel(ICoreManagerBase.getChannelLinkCore().currentTopMicId);
                }
            }
        }

        override fun fore2Background() {
            // Example: a join recorded at 1,000 ms and a move to background at 61,000 ms report a
            // duration of 60,000 ms.
            if (ICoreManagerBase.getChannelLinkCore().channelState != ChannelState.In_Channel) return
            MLog.info(TAG, "onActivityFore2Background")
            //上报离开频道
            val duration = System.currentTimeMillis() - joinChannelTime
            OppoDataReport.reportOnLeaveChannel(duration)
        }
    }

    // Created on the first onEventBind and reused by later binds.
    private var mOppoAudienceViewingRoomSniperEventBinder: `OppoAudienceViewingRoom$$EventBinder`? = null

    init
    {
        // Binding happens at construction, which is why the bus handlers check whether
        // modifyInfoRegister is initialized.
        onEventBind()
        // Adds ComponentsFactoryIpml_heytap to root.maker before onCreate or any component setup
        // runs.
        ComponentsFactoryIpml_heytap().also { root.maker.addFactory(it) }
    }

    override fun onEventBind()
    {
        if (mOppoAudienceViewingRoomSniperEventBinder == null)
        {
            mOppoAudienceViewingRoomSniperEventBinder = `OppoAudienceViewingRoom$$EventBinder`()
        }
        // A repeated call while already bound does nothing, because bindEvent subscribes only when
        // its invoke flag changes from false to true.
        mOppoAudienceViewingRoomSniperEventBinder!!.bindEvent(this)
    }

    override fun onEventUnBind()
    {
        // Does nothing if no binder was ever created.
        mOppoAudienceViewingRoomSniperEventBinder?.unBindEvent()
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        // The keep-screen-on flag is added before super.onCreate, and only when an activity and
        // its window exist.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onCreate(savedInstanceState)

        MLog.info(TAG, "onCreate")
        roomStatus.set(true)

        OppoProfileSyner.init()
        multiLoginChecker.start()

        // Gives the live-over component the parent room before the receiver starts listening.
        OPLiveOverComponent.setLiveRoom(parent)
        liveOverReceiver.register(this)
        /**修改资料引导*/
        modifyInfoRegister = OPModifyInfoGuideRegister(activity)
        modifyInfoRegister.register()
        /**弹幕*/
        BannerBroadcastReceiver.get(activity as FragmentActivity).start()

        // Replays the join handling when the user is already in a channel at creation time, with
        // the current channel info. Nothing happens if that info is null or the state is not
        // In_Channel.
        ICoreManagerBase.getChannelLinkCore().apply {
            currentChannelInfo?.let {
                if (channelState == ChannelState.In_Channel) {
                    onJoinChannelSuccess(it)
                }
            }
        }

        // Added last; onDestroy removes it first.
        YYAppInfoHolder.addOnForegroundChangeListener(foregroundChangeListener)
    }

    @BusEvent(sync = true)
    fun onJoinChannelSuccess(busEventArgs: IChannelLinkClient_onJoinChannelSuccess_EventArgs)
    {
        // Unwraps the event and shares the join path with onCreate.
        onJoinChannelSuccess(busEventArgs.info)
    }

    @SuppressLint("CheckResult")
    private fun onJoinChannelSuccess(info: ChannelInfo)
    {
        MLog.info(TAG, "onJoinChannelSuccess: channelInfo = $info")
        /** 收起键盘 */
        ICoreManagerBase.getCore(IChatEmotionCore::class.java).run {
            // The keyboard is hidden if either the chat input is active or the gift core reports
            // the emotion panel as shown.
            if (chatInputState || ICoreManagerBase.getCore(IGiftCore::class.java).isChatEmotionShown) {
                MLog.info(TAG, "close keyboard")
                ImeUtil.hideIME(activity)
            }
        }

        OppoVideoInfoMgr.onJoinChannelSuccess(info.topSid, info.subSid)
        // The heartbeat starts only after the video info query answers, with either its actid or
        // an empty one.
        startChannelHeartBeat(info)
        //主动更新一下缩略图
        updateTouchComponentPic(root.findComponent(OPTouchComponent::class.java) as OPTouchComponent?)
        /**修改资料引导*/
        if (::modifyInfoRegister.isInitialized) modifyInfoRegister.start()
    }

    // A channel info update counts as a new join: it restarts the duration timer and files a join
    // report for the current top mic id.
    @BusEvent(sync = true)
    fun updateCurrentChannelInfo(eventArgs: IChannelLinkClient_updateCurrentChannelInfo_EventArgs) {
        MLog.info(TAG, "updateCurrentChannelInfo: channelInfo = $eventArgs")
        joinChannelTime = System.currentTimeMillis()
        OppoDataReport.reportOnJoinChannel(ICoreManagerBase.getChannelLinkCore().currentTopMicId);
    }

    @BusEvent(sync = true)
    fun onLeaveCurrentChannel(event: IChannelLinkClient_leaveCurrentChannel_EventArgs?)
    {
        MLog.info(TAG, "onLeaveCurrentChannel")

        //上报离开频道
        val duration = System.currentTimeMillis() - joinChannelTime
        // The duration runs from the last time joinChannelTime was set, so an earlier background
        // report does not change the start point.
        OppoDataReport.reportOnLeaveChannel(duration)

        // The heartbeat is stopped and the video info is cleared on every leave. The guide is
        // stopped only if onCreate has already built it.
        OppoChannelHeartBeat.stopHeartBeat()
        OppoVideoInfoMgr.onLeaveChannel()
        if (::modifyInfoRegister.isInitialized) modifyInfoRegister.stop()
    }

    @BusEvent(sync = true)
    fun onSwipeVertical(event: ITouchComponentClient_onSwipeVertical_EventArgs) {
        MLog.info(TAG, "onSwipeVertical")
        // Each vertical swipe files both a Hiido join report and a slide report.
        OppoHiidoReport.reportJoinChannel(2)
        OppoDataReport.reportOnSlideChannel()
    }

    override fun onAllUIComponentDone()
    {
        super.onAllUIComponentDone()

        // Runs after all UI components are done, so that the touch component can be found.
        initSwipeListener()
    }

    private fun initSwipeListener()
    {
        // Null when no OPTouchComponent is present, and then no listener is set.
        val touchComponent = root.findComponent(OPTouchComponent::class.java) as OPTouchComponent?
        touchComponent?.setSwipeListener(object : SwipeViewDelegate
        {
            override fun getDragView(direction: SwipeDirection): View?
            {
                // Each callback passes its arguments straight through to the parent room's
                // swipeListener.
                return parent.swipeListener.getDragView(direction)
            }

            override fun onFling(fromDirection: SwipeDirection?, toDirection: SwipeDirection?)
            {
                parent.swipeListener.onFling(fromDirection, toDirection)
            }

            override fun onScroll(fromPosition: SwipeDirection, toPosition: SwipeDirection, left: Int, top: Int, offsetPercent: Float, isAnimating: Boolean)
            {
                parent.swipeListener.onScroll(fromPosition, toPosition, left, top, offsetPercent, isAnimating)
            }

            override fun onScrollFinish(fromPosition: SwipeDirection?, toPosition: SwipeDirection?)
            {
                parent.swipeListener.onScrollFinish(fromPosition, toPosition)
            }
        })
        // Sets the neighbour thumbnails once the listener is in place.
        updateTouchComponentPic(touchComponent)
    }

    // Acts only when the parent is an AudienceLiveViewingRoom. It sets the previous and next
    // thumbnails, using an empty string when a neighbour is missing, and sets them again each time
    // the slip channel's data set changes.
    private fun updateTouchComponentPic(touchComponent: OPTouchComponent?) {
        (parent as? AudienceLiveViewingRoom)?.let { room ->
            val slipChannel = room.getmSlipChannel()
            // The callback reads the share stack again on each notify, so it shows the neighbours
            // current at that moment.
            slipChannel.setDataSetNotifyCallback {
                touchComponent?.apply {
                    setSwipeDrawables((slipChannel.infoShareStack.prev as SlipChannelInfo?)?.thumb ?: "",
                                      (slipChannel.infoShareStack.next as SlipChannelInfo?)?.thumb ?: "")
                }
            }
            // Applies the thumbnails now, without waiting for the first data change.
            touchComponent?.apply {
                setSwipeDrawables((slipChannel.infoShareStack.prev as SlipChannelInfo?)?.thumb ?: "",
                                  (slipChannel.infoShareStack.next as SlipChannelInfo?)?.thumb ?: "")
            }
        }
    }

    override fun onStart()
    {
        super.onStart()
        // On every start the loading and mic-card controllers are installed again, but only if the
        // video fragment and its root view exist.
        root?.let { component ->
            (component.findComponent(AudienceVideoViewFragment::class.java) as AudienceVideoViewFragment?)?.let { fragment ->
                fragment.rootView?.let {
                    fragment.setLoadingController(OPVideoLoadingController(it, fragment.loadingSnapshot))
                    fragment.setMicCardController(OPMicCardController(it))
                }
            }
        }
    }

    override fun onDestroy()
    {
        // Teardown mirrors onCreate. Unbinding events comes before super.onDestroy, so no bus
        // handler runs during the parent's teardown.
        MLog.info(TAG, "onDestroy")
        YYAppInfoHolder.removeOnForegoundChangeListener(foregroundChangeListener)
        modifyInfoRegister.unregister()
        liveOverReceiver.unregister()
        multiLoginChecker.stop()
        OppoProfileSyner.unInit()
        disposableList.clear()
        onEventUnBind()
        super.onDestroy()
    }

    private fun startChannelHeartBeat(info: ChannelInfo)
    {
        // Takes topSid and subSid from the given channel info, so the heartbeat matches the joined
        // channel.
        disposableList.add(OppoVideoInfoMgr.queryVideoInfo(info.topSid, info.subSid).subscribe(
                {
                    MLog.info(TAG, "requestVideoInfo: rsp = $it")
                    OppoChannelHeartBeat.startHeartBeat(info.topSid, info.subSid, it.actid)
                },
                {
                    MLog.error(TAG, "requestVideoInfo: error = ${it.message}")
                    // If the query fails, the heartbeat still starts, with an empty actid.
                    OppoChannelHeartBeat.startHeartBeat(info.topSid, info.subSid, "")
                }))
    }
}
