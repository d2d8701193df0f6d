/*
 * Exercises each action API the plug-in registers, fetched through ApiBridge after the indexer
 * loads. The host cores are swapped in setUp for a real channel link core and a statistics core
 * that records its calls. The shared calls list gathers reports, page events and auth callbacks in
 * order, so each test can assert on what its action did to the host.
 */
package com.teldafen.mobile.heytap.api

import android.net.ConnectivityManager
import android.support.v4.app.FragmentActivity
import android.view.ViewGroup
import android.widget.TextView
import com.teldafen.mobile.heytap.replay.OppoMobileLiveReplayActivity
import com.yy.mobile.android.arouter.launcher.ARouter
import com.yy.mobile.baseapi.AuthCallback
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.entrypoint.LibEntryPointLoader
import com.yy.mobile.replugin.ApiBridge
import com.yy.yyapi.MI2YYChannelActionImpl
import com.yymobile.core.ICoreManagerBase.registerCore
import com.yymobile.core.channel.*
import com.yymobile.core.statistic.IHiidoStatisticNewCore
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Robolectric.buildActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import kotlin.reflect.KClass

@RunWith(RobolectricTestRunner::class)
class OP2YYApiTest {
    private val app = RuntimeEnvironment.getApplication()
    private val calls = ArrayList<Any?>()
    /**
     * Records sendEventStatistic as product event/label params, onResume as uid and page, and
     * onPause as the page alone; hdid is fixed.
     */
    private val stats = object : IHiidoStatisticNewCore {
        override val hdid = "hd"
        override fun sendEventStatistic(product: KClass<*>, eventId: String, labelId: String, params: Map<String, String>?) {
            calls += "${product.simpleName} $eventId/$labelId $params"
        }
        override fun onResume(uid: Long, page: String) { calls += "$uid $page" }
        override fun onPause(page: String) { calls += page }
    }
    /**
     * Success is stored as a list of uid, ticket and new-user flag, so one assertion compares all
     * three.
     */
    private val auth = object : AuthCallback {
        override fun onSuccess(yyUid: Long, ticket: String, isNewUser: Boolean) { calls.add(listOf(yyUid, ticket, isNewUser)) }
        override fun onFail(reason: String?) { calls += reason }
    }

    /**
     * A missing registration fails at this cast.
     */
    private inline fun <reified T> api() = ApiBridge.getApi(T::class.java) as T

    @Before
    fun load() {
        LibEntryPointLoader.load(app, "com.teldafen.mobile.entrypoint.compiler.com\$teldafen\$mobile\$heytap\$PluginEntryPoint\$\$Indexer")
        // Registered after loading, so the actions see these instances.
        registerCore(IChannelLinkCore::class.java, ChannelLinkCoreImpl())
        registerCore(IHiidoStatisticNewCore::class.java, stats)
    }

    @Test
    fun authSignsInThroughMagnetAndOut() = api<OP2YYAuthAction>().run {
        // A fresh code on each run; the callback must carry the same uid and ticket the action
        // reports afterwards, with isNewUser true.
        bindLogin("code-${System.nanoTime()}", auth)
        assertEquals(listOf(getCurrentYYId(), getTicket(), true), calls[0])
        logout()
        // After logout, an empty code fails with a reason instead of signing in.
        bindLogin("", auth)
        assertEquals("empty access code", calls[1])
        assertFalse(isYYLogined())
    }

    @Test
    fun channelJoinsOnlyWithNetwork() = api<OP2YYChannelAction>().run {
        val activity = buildActivity(FragmentActivity::class.java).setup().get()
        // With a network present, the join stores the activity as the channel activity, and
        // setChannelList passes the list to the host channel action.
        instance(1, 2).joinChannel(activity)
        setChannelList("[1]")
        assertEquals(listOf(true, activity, "[1]"), listOf(isInChannel(), getChannelActivity(), MI2YYChannelActionImpl.channels))
        leaveChannel()
        // With no active network, the next join shows the no-network toast and stays out of the
        // channel.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        instance(1, 2).joinChannel(null)
        assertEquals("网络不可用", ShadowToast.getTextOfLatestToast())
        assertFalse(isInChannel())
    }

    @Test
    fun dataReportSendsTaggedEventsAndHdid() = api<OP2YYDataReportAction>().run {
        report("e", "l", mapOf("k" to "v"))
        // An empty event id is passed on unchanged, and a null map is reported as null.
        report("", "l", null)
        assertEquals(listOf("OPPO e/l {k=v}", "OPPO /l null"), calls)
        assertEquals("hd", getHdid())
    }

    @Test
    fun feedbackOpensItsRoute() {
        ARouter.getInstance().register("/PersonalCenter/Feed_Back", FragmentActivity::class.java)
        api<OP2YYFeedbackAction>().startFeedbackActivity(app)
        assertEquals(FragmentActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun liveListPageReportsCurrentActivity() = api<OP2YYLiveListPageAction>().run {
        // Logs in uid 7 and starts an activity so the page events can name it: visible reports uid
        // and name, invisible only the name.
        LoginUtil.login(7)
        buildActivity(FragmentActivity::class.java).setup()
        onLiveListPageVisible()
        onLiveListPageInvisible()
        val name = FragmentActivity::class.java.name
        assertEquals(listOf("7 $name", name), calls)
    }

    @Test
    fun replayShowsTitleAndPlays() {
        api<OP2YYReplayAction>().startReplayLiveActivity(app, "r", 5, "http://v/a.mp4", "", "Night", 0)
        val video = buildActivity(OppoMobileLiveReplayActivity::class.java, shadowOf(app).nextStartedActivity).setup().get().videoView
        // The title is the first child of the layout that holds the video's frame.
        assertEquals("Night", (((video.parent as ViewGroup).parent as ViewGroup).getChildAt(0) as TextView).text)
        assertEquals(listOf("http://v/a.mp4", ShadowVideoView.START), shadowOf(video).run { listOf(videoURIString, currentVideoState) })
    }
}
