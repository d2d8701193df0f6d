/*
 * Drives OppoAudienceViewingRoom through a host AudienceLiveViewingRoom on a Robolectric activity.
 * It uses a real channel core, a real chat-emotion core and a statistics core that records each
 * event as "label params" in events. The inputs are channel joins and leaves, protocol replies fed
 * into the ent core, touch gestures on the touch component, and activity lifecycle moves. The
 * assertions read statistic events, window flags, dialogs, toasts, logs and component views. setUp
 * must register the cores and load the plug-in before building the host, and tearDown leaves the
 * channel, closes the host and logs out.
 */
package com.teldafen.mobile.heytap.template.audience

import android.content.Context
import android.os.Looper
import android.support.v4.app.FragmentActivity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.teldafen.mobile.heytap.R
import com.teldafen.mobile.heytap.component.OPTouchComponent
import com.teldafen.mobile.heytap.component.OppoProgramInfoComponent
import com.teldafen.mobile.heytap.component.videoloading.OPVideoLoadingController
import com.teldafen.mobile.heytap.component.videoview.OPMicCardController
import com.teldafen.mobile.heytap.core.live.OppoVideoInfoMgr
import com.teldafen.mobile.heytap.privilege.UserPrivilegeComponent
import com.yy.mobile.RxBus
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.entrypoint.LibEntryPointLoader
import com.yy.mobile.liveapi.chatemotion.uicore.ChatEmotionCoreImpl
import com.yy.mobile.liveapi.chatemotion.uicore.IChatEmotionCore
import com.yy.mobile.plugin.main.events.IAuthClient_onKickOff_EventArgs
import com.yy.mobile.plugin.main.events.ILiveClient_onLiveOver_EventArgs
import com.yy.mobile.ui.banner.BannerInfo
import com.yy.mobile.ui.meidabasicvideoview.compat.component.AudienceVideoViewFragment
import com.yy.mobile.ui.ylink.AudienceLiveViewingRoom
import com.yy.mobile.yyprotocol.core.Pack
import com.yy.mobile.yyprotocol.core.Uint32
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.channel.ChannelInfo
import com.yymobile.core.channel.ChannelLinkCoreImpl
import com.yymobile.core.channel.ChannelState
import com.yymobile.core.channel.IChannelLinkCore
import com.yymobile.core.channel.slipchannel.SlipChannelInfo
import com.yymobile.core.ent.IEntCore
import com.yymobile.core.statistic.IHiidoStatisticNewCore
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import kotlin.reflect.KClass

@RunWith(RobolectricTestRunner::class)
class OppoAudienceViewingRoomTest {
    /**
     * Holds each reported statistic as "labelId params", so tests can match exact strings such as
     * heart_beat {sid=1, ssid=2, actid=a1}.
     */
    private val events = ArrayList<String>()
    private val channel = ChannelLinkCoreImpl()
    /**
     * Kept as the activity controller rather than the activity itself, so tests can drive pause,
     * stop and restart.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java)
    private lateinit var host: AudienceLiveViewingRoom
    /**
     * Read through the host on each use instead of being cached.
     */
    private val room get() = host.room as OppoAudienceViewingRoom
    /**
     * The touch component's view must be a ViewGroup; its children 0 and 1 are the views the drag
     * checks read.
     */
    private val touchView get() = room.root.findComponent(OPTouchComponent::class.java)!!.view as ViewGroup

    @Before
    fun setUp() {
        ICoreManagerBase.registerCore(IChannelLinkCore::class.java, channel)
        ICoreManagerBase.registerCore(IChatEmotionCore::class.java, ChatEmotionCoreImpl())
        // Records events instead of sending them anywhere; the hdid and the resume and pause hooks
        // do nothing.
        ICoreManagerBase.registerCore(IHiidoStatisticNewCore::class.java, object : IHiidoStatisticNewCore {
            override val hdid = ""
            override fun sendEventStatistic(product: KClass<*>, eventId: String, labelId: String, params: Map<String, String>?) {
                events.add("$labelId $params")
            }
            override fun onResume(uid: Long, page: String) {}
            override fun onPause(page: String) {}
        })
        // The plug-in is loaded before the host is built, because the room getter casts the host's
        // room to OppoAudienceViewingRoom.
        LibEntryPointLoader.load(RuntimeEnvironment.getApplication(),
            "com.teldafen.mobile.entrypoint.compiler.com\$teldafen\$mobile\$heytap\$PluginEntryPoint\$\$Indexer")
        host = AudienceLiveViewingRoom(activity.setup().get())
    }

    @After
    fun tearDown() {
        // Leaves the channel before closing the host and logging out, so every test starts outside
        // a channel and logged out.
        channel.leaveChannel()
        host.close()
        LoginUtil.logout()
    }

    /**
     * Advances the main looper by the given number of seconds, running every task that falls due
     * in that window. With 0 it runs only tasks already due.
     */
    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * Feeds a reply into the ent core as the bytes of a Pack holding the result code, the actid
     * and a trailing zero. The tests pass result 0 to hand over an actid and 1 to have it ignored,
     * which leaves the heartbeat's actid empty.
     */
    private fun reply(result: Int, actid: String) = ICoreManagerBase.getCore(IEntCore::class.java).onReceive(Uint32(9890), Uint32(2),
        Pack().apply { push(Uint32(result)); push(actid); push(Uint32(0)) }.toBytes())

    /**
     * Each (action, y) pair becomes one MotionEvent at x 100, stamped 10 ms after the previous
     * one, and is dispatched straight to the touch view.
     */
    private fun touch(vararg moves: Pair<Int, Float>) = moves.forEachIndexed { i, (action, y) ->
        touchView.dispatchTouchEvent(MotionEvent.obtain(0, i * 10L, action, 100f, y, 0))
    }

    @Test
    fun createdRoomBuildsHeytapComponentsInTheirSlots() {
        // The components exist only after open, and each must sit in its own layout slot id.
        host.open()
        assertEquals(R.id.basic_live_program_component, room.root.findComponent(OppoProgramInfoComponent::class.java)!!.id)
        assertEquals(R.id.user_privilege_component, room.root.findComponent(UserPrivilegeComponent::class.java)!!.id)
        assertEquals(R.id.touch_component, room.root.findComponent(OPTouchComponent::class.java)!!.id)
    }

    @Test
    fun onCreateKeepsScreenOnRegistersAndReplaysJoin() {
        // Joining and logging in before open checks that the room picks up a join that already
        // happened. The heartbeat still carries sid 1 and ssid 2 once the actid reply arrives.
        channel.joinChannel(1, 2)
        LoginUtil.login(5)
        host.open()
        assertNotEquals(0, host.activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        reply(0, "a1")
        // Thirty seconds of looper time let the scheduled heartbeat run, and a dialog is expected
        // by then.
        idle(30)
        assertTrue(events.contains("heart_beat {sid=1, ssid=2, actid=a1}"))
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog())
        // A banner posted on RxBus reaches the room's banner receiver, which logs its sid.
        RxBus.getDefault().post(BannerInfo().apply { sid = 9 })
        assertTrue(ShadowLog.getLogsForTag("BannerBroadcastReceiver").any { it.msg.startsWith("banner sid=9") })
        // Moving the activity to the background while in the channel reports leave_channel last.
        activity.pause().stop()
        assertTrue(events.last().startsWith("leave_channel"))
    }

    @Test
    fun joinClosesKeyboardStartsHeartBeatWithActidAndSetsThumbs() {
        host.open()
        (ICoreManagerBase.getCore(IChatEmotionCore::class.java) as ChatEmotionCoreImpl).chatInputState = true
        val ime = host.activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        ime.showSoftInput(host.contentView, 0)
        host.getmSlipChannel().setData(SlipChannelInfo(3, 4, "prev"), null)
        // Joining a channel must hide the soft keyboard opened above.
        channel.joinChannel(1, 2)
        assertFalse(shadowOf(ime).isSoftInputVisible)
        reply(0, "a1")
        idle()
        assertEquals("a1", OppoVideoInfoMgr.videoInfo!!.actid)
        assertTrue(events.contains("heart_beat {sid=1, ssid=2, actid=a1}"))
        // Joining another channel clears the stored video info until a new reply arrives.
        channel.joinChannel(3, 4)
        assertNull(OppoVideoInfoMgr.videoInfo)
        // A non-zero result gives no actid, so the heartbeat for sid 3 and ssid 4 goes out with an
        // empty actid.
        reply(1, "x")
        idle()
        assertTrue(events.contains("heart_beat {sid=3, ssid=4, actid=}"))
        // A downward drag from y 100 to 400 makes child 0 visible; the upward drag from 400 to 100
        // below hides child 1.
        touch(MotionEvent.ACTION_DOWN to 100f, MotionEvent.ACTION_MOVE to 400f)
        assertEquals(View.VISIBLE, touchView.getChildAt(0).visibility)
        touch(MotionEvent.ACTION_DOWN to 400f, MotionEvent.ACTION_MOVE to 100f)
        assertEquals(View.GONE, touchView.getChildAt(1).visibility)
    }

    @Test
    fun channelInfoLeaveAndBackgroundReportTheStay() {
        host.open()
        // The top-mic id set before joining is reported as anchorUid in join_channel.
        channel.topMicId = 7
        LoginUtil.login(5)
        channel.joinChannel(1, 2)
        reply(0, "a1")
        idle(5)
        assertTrue(events.contains("join_channel {anchorUid=7}"))
        channel.leaveChannel()
        // The leave event carries the stay as a duration that must lie between 0 and 60000.
        // Leaving also clears the video info and leaves no task scheduled on the main looper.
        assertTrue(events.last().removeSurrounding("leave_channel {duration=", "}").toLong() in 0..60_000)
        assertNull(OppoVideoInfoMgr.videoInfo)
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).nextScheduledTaskTime)
        events.clear()
        // Backgrounding outside a channel reports nothing. Inside a channel, stop and restart
        // report a leave followed by a join.
        activity.pause().stop().restart()
        assertEquals(emptyList<String>(), events)
        channel.joinChannel(1, 2)
        events.clear()
        activity.stop().restart()
        assertEquals(listOf("leave_channel", "join_channel"), events.map { it.substringBefore(' ') })
    }

    @Test
    fun channelEventsBeforeOnCreateLeaveTheRoomListening() {
        // Builds a room by hand before its onCreate. The join and leave that happen first must not
        // keep it from listening afterwards.
        val early = OppoAudienceViewingRoom(host)
        channel.joinChannel(1, 2)
        channel.leaveChannel()
        // The content view is attached first, because the base room builds its template in the
        // host's content view during onCreate.
        host.activity.setContentView(host.contentView)
        early.onCreate(null)
        events.clear()
        channel.joinChannel(3, 4)
        reply(0, "a1")
        idle()
        assertTrue(events.contains("heart_beat {sid=3, ssid=4, actid=a1}"))
        channel.leaveChannel()
        assertTrue(events.last().startsWith("leave_channel"))
        // This hand-built room is destroyed by the test itself.
        early.onDestroy()
    }

    @Test
    fun verticalFlingJoinsSwipedRoomAndReportsSlide() {
        // Both slip entries are set before open. The fling from y 600 up to 100 must join the
        // second entry, 5/6, and report slide_channel with null params.
        host.getmSlipChannel().setData(SlipChannelInfo(3, 4, ""), SlipChannelInfo(5, 6, ""))
        host.open()
        touch(MotionEvent.ACTION_DOWN to 600f, MotionEvent.ACTION_MOVE to 350f, MotionEvent.ACTION_UP to 100f)
        assertEquals(ChannelInfo(5, 6), channel.currentChannelInfo)
        assertTrue(events.contains("slide_channel null"))
    }

    @Test
    fun startLiveOverKickOffAndDestroy() {
        host.open()
        // The video fragment must use the Oppo loading and mic-card controllers, and its root must
        // have three children.
        val video = room.root.findComponent(AudienceVideoViewFragment::class.java) as AudienceVideoViewFragment
        assertTrue(video.loading is OPVideoLoadingController && video.micCard is OPMicCardController)
        assertEquals(3, video.rootView!!.childCount)
        // A live-over event appends a text view as the last child of the content view.
        RxBus.getDefault().post(ILiveClient_onLiveOver_EventArgs(1))
        assertEquals("直播已结束", (host.contentView.getChildAt(host.contentView.childCount - 1) as TextView).text)
        channel.joinChannel(1, 2)
        // A kick-off while in the channel leaves the channel and shows a toast.
        RxBus.getDefault().post(IAuthClient_onKickOff_EventArgs("other"))
        assertEquals(ChannelState.No_Channel, channel.channelState)
        assertEquals("您的账号已在其他设备登录", ShadowToast.getTextOfLatestToast())
        // After close the video root is gone and the room no longer reacts: a later kick-off keeps
        // the channel joined, and backgrounding reports nothing.
        host.close()
        assertNull(video.rootView)
        events.clear()
        channel.joinChannel(1, 2)
        RxBus.getDefault().post(IAuthClient_onKickOff_EventArgs("other"))
        activity.pause().stop()
        assertEquals(ChannelState.In_Channel, channel.channelState)
        assertEquals(emptyList<String>(), events)
    }
}
