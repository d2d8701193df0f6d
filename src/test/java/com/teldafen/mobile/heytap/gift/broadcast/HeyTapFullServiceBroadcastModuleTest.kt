/*
 * Builds the live template's component tree in a Robolectric activity after loading the plug-in,
 * then drives the full-service broadcast module through bus events. Combo and week-star notifies
 * go in, banners appear in the component's view, clicks offer channel switches, and swipes and
 * lifecycle control what plays. The main looper is advanced by hand, so banner timing is counted
 * in virtual milliseconds.
 */
package com.teldafen.mobile.heytap.gift.broadcast

import android.app.AlertDialog
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Looper
import android.support.v4.app.FragmentActivity
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentRoot
import com.duowan.mobile.entlive.events.*
import com.teldafen.mobile.heytap.component.revenue.livetemplate.OppoLiveComponent
import com.yy.live.basic.OppoLiveComponentName
import com.yy.mobile.RxBus
import com.yy.mobile.entrypoint.LibEntryPointLoader
import com.yy.mobile.plugin.pluginunionlive.PluginBus
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.fullservicebroadcast.BcAnimationView
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.channel.*
import com.yymobile.core.pluginsconfig.*
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class HeyTapFullServiceBroadcastModuleTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit makes a new test instance per test, so each test gets its own activity; tearDown
     * destroys it unless the test already did.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup()
    private val channel = ChannelLinkCoreImpl()
    private val props = PluginPropertyCoreImpl()
    private lateinit var component: OppoLiveComponent

    @Before
    fun setUp() {
        ICoreManagerBase.registerCore(IChannelLinkCore::class.java, channel)
        ICoreManagerBase.registerCore(IPluginPropertyCore::class.java, props)
        LibEntryPointLoader.load(app, "com.teldafen.mobile.entrypoint.compiler.com\$teldafen\$mobile\$heytap\$PluginEntryPoint\$\$Indexer")
        val root = ComponentRoot().apply { build(activity.get(), FrameLayout(activity.get()).also { activity.get().setContentView(it) }) }
        component = root.findComponent(Class.forName(OppoLiveComponentName.Component)) as OppoLiveComponent
    }

    @After
    fun tearDown() {
        if (!activity.get().isDestroyed) activity.pause().stop().destroy()
    }

    /**
     * Runs main-looper tasks due within ms of virtual time; with no argument, only those due now.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS)

    private fun combo(nick: String, level: Int, sid: Int, ext: Map<String, String> = emptyMap()) =
        PluginBus.get().post(IGiftClient_onComboAllChannelNotify_EventArgs(nick, 7, 1, 10, level, sid, 0, "Bob", 2L, ext))

    /**
     * Null when there is no banner view directly under the component, or more than one.
     */
    private fun banner() = (component.view as ViewGroup).let { v -> (0 until v.childCount).map { v.getChildAt(it) } }
        .filterIsInstance<BcAnimationView>().singleOrNull()

    private fun bannerText() = (banner()!!.getBanner() as TextView).text.toString()

    private fun nickColour() = ((banner()!!.getBanner() as TextView).text as Spanned).let { s ->
        s.getSpans(1, 2, ForegroundColorSpan::class.java).first { s.getSpanEnd(it) < s.length }.foregroundColor
    }

    private fun broadcastRoot() = component.view!!.findViewById<View>(R.id.ll_root)!!.parent as View

    private fun dialog() = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog

    private fun message() = shadowOf(dialog()).message.toString()

    private fun click() = banner()!!.getBanner().performClick()

    @Test
    fun hostCreatesComponentWhoseModulesGetItsContainerAndVisibility() {
        assertEquals(listOf(OppoLiveComponentName.HeyTapFullServiceBroadcastModule, OppoLiveComponentName.OppoRichTopModule),
            component.modules.map { it.javaClass.name })
        channel.joinChannel(1, 2)
        val root = broadcastRoot()
        val fm = activity.get().supportFragmentManager
        // Hiding and then showing the component makes the broadcast root visible again; hiding
        // makes it INVISIBLE, not GONE.
        fm.beginTransaction().hide(component).commitNow()
        fm.beginTransaction().show(component).commitNow()
        assertEquals(View.VISIBLE, root.visibility)
        fm.beginTransaction().hide(component).commitNow()
        assertEquals(View.INVISIBLE, root.visibility)
    }

    @Test
    fun comboNotifiesPlayInTurnColouredByLevel() {
        combo("Alice", 4, 11)
        // Posted back to back, the second waits its turn: after 8000 ms it replaces the first,
        // with the nick cut to seven characters.
        combo("CarolineLong", 2, 12)
        idle()
        assertEquals(" Alice 送给 Bob gift 1x10组", bannerText())
        assertEquals(app.resources.getColor(R.color.sender_color_1), nickColour())
        idle(8000)
        assertEquals(" Carolin 送给 Bob gift 1x10组", bannerText())
        assertEquals(app.resources.getColor(R.color.sender_color_3), nickColour())
        idle(8000)
        // Once the queue is empty, the banner stays in place but turns INVISIBLE.
        assertEquals(View.INVISIBLE, banner()!!.visibility)
    }

    @Test
    fun clickOffersSwitchOrSaysAlreadyHere() {
        combo("Alice", 3, 1234, mapOf("subch" to "5678"))
        idle()
        click()
        assertEquals("是否切换频道？", message())
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        // With the property flag off, the switch goes to 1234 with sub-channel 0, ignoring subch.
        assertEquals(ChannelInfo(1234, 0), channel.getCurrentChannelInfo())
        click()
        // A click while already in that channel shows a notice instead of the switch prompt.
        assertEquals("您已在当前直播间", message())
        channel.joinChannel(1, 1)
        // With this flag on, the switch carries the subch value.
        props.configs[PluginPropertyKey.ComboAllChannelNotifyToSubSid.key] = true
        click()
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(ChannelInfo(1234, 5678), channel.getCurrentChannelInfo())
        val last = dialog()
        combo("Carol", 2, 99)
        click()
        // A click right after a new notify, with no idle between, opens no new dialog.
        assertSame(last, dialog())
    }

    @Test
    fun weekStarTextPlaysAsBcType6AndEmptyTextChangesNothing() {
        val icon = File.createTempFile("icon", ".png").apply {
            outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val got = ArrayList<CharSequence>()
        val sub = PluginBus.get().register(IWeekStarClient_onBackWeekStarBroadcast_EventArgs::class.java).subscribe { got.add(it.mSpannable) }
        fun weekStar(text: String, nick: String = "StarAnchor") = PluginBus.get().post(IWeekStarClient_onWeekStarBrocastNotify_EventArgs(88, 1, nick, icon.path, text, emptyMap()))
        // The nick is cut to StarAnc... and #cid# becomes 88, while #icon_url# stays in the text
        // under an image span.
        weekStar("#icon_url##nick_name# 第#cid#")
        idle()
        assertEquals("#icon_url#StarAnc... 第88", got.single().toString())
        assertTrue((got[0] as Spanned).getSpans(0, 10, ImageSpan::class.java).isNotEmpty())
        // An empty template yields no broadcast, even after 20 s.
        weekStar("")
        idle(20000)
        assertEquals(1, got.size)
        // A nick containing $1 must come out literally in both places, and its second copy,
        // characters 4 to 7, is coloured.
        weekStar("#nick_name#，#nick_name# 第#cid#", "\$1o")
        idle(20000)
        val twice = got[1] as Spanned
        assertEquals("\$1o，\$1o 第88", twice.toString())
        assertTrue(twice.getSpans(0, twice.length, ForegroundColorSpan::class.java).any { twice.getSpanStart(it) == 4 && twice.getSpanEnd(it) == 7 })
        sub.dispose()
    }

    @Test
    fun swipeDropsQueueAndBannerWhilePauseAndDestroyDoWhatControllerSays() {
        combo("A", 2, 1)
        combo("B", 2, 2)
        idle()
        (broadcastRoot().layoutParams as ViewGroup.MarginLayoutParams).topMargin = 0
        activity.get().onConfigurationChanged(Configuration(app.resources.configuration).apply { orientation = Configuration.ORIENTATION_LANDSCAPE })
        assertEquals((48 * app.resources.displayMetrics.density).toInt(), (broadcastRoot().layoutParams as ViewGroup.MarginLayoutParams).topMargin)
        // A vertical swipe removes the showing banner and the queued B; after 20 s no banner
        // exists.
        RxBus.getDefault().post(ITouchComponentClient_onSwipeVertical_EventArgs())
        idle(20000)
        assertNull(banner())
        combo("C", 2, 3)
        combo("D", 2, 4)
        idle()
        // Pausing removes the showing C, but D still plays when its turn comes at 8000 ms.
        activity.pause()
        assertNull(banner())
        idle(8000)
        assertEquals(" D 送给 Bob gift 1x10组", bannerText())
        var posted = 0
        // No forwarded notify may follow destroy, for E queued before it or F posted after it.
        val sub = PluginBus.get().register(IMessageQueueClient_onBroadCastNotify_EventArgs::class.java).subscribe { posted++ }
        combo("E", 2, 5)
        activity.stop().destroy()
        idle(20000)
        combo("F", 2, 6)
        idle(20000)
        assertEquals(0, posted)
        sub.dispose()
    }
}
