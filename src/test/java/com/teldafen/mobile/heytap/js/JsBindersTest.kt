/*
 * Drives the plug-in's JavaScript bridge methods through JsModuleRegistry with a fake page. Each
 * test checks both the value a call returns and the JSON strings its callback receives. Most tests
 * post to or listen on RxBus, or register cores with ICoreManagerBase, so results depend on which
 * cores are registered and whether a user is logged in. Depending on the method, a call returns a
 * JSON result, null when the answer only goes through the callback, or an error string when the
 * module has no such method.
 */
package com.teldafen.mobile.heytap.js

import android.content.Context
import android.content.DialogInterface.BUTTON_NEGATIVE
import android.os.Looper
import android.support.v4.app.FragmentActivity
import android.view.ViewGroup
import android.widget.TextView
import com.teldafen.mobile.heytap.personalcard.PersonalCardDialog
import com.teldafen.mobile.heytap.turntable.core.*
import com.yy.mobile.RxBus
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.entrypoint.LibEntryPointLoader
import com.yy.mobile.js.*
import com.yy.mobile.util.javascript.apiModule.IApiModule
import com.yymobile.core.ICoreManagerBase.registerCore
import com.yymobile.core.channel.*
import com.yymobile.core.subscribe.*
import com.yymobile.core.user.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/**
 * Loads the plug-in entry point named by this indexer class into the Robolectric application so
 * the plug-in's JS modules can be found. Page calls it on every construction, and
 * TurntableCoreImplTest reuses it.
 */
fun loadPlugin() = LibEntryPointLoader.load(RuntimeEnvironment.getApplication(),
    "com.teldafen.mobile.entrypoint.compiler.com\$teldafen\$mobile\$heytap\$PluginEntryPoint\$\$Indexer")

/** A web page on the loaded plug-in; [answers] are what its callback got. */
class Page(private val context: Context? = null) : IApiModule.IJSCallback {
    val answers = ArrayList<String>().also { loadPlugin() }

    override fun invokeCallback(result: String) { answers.add(result) }

    // Defaults to the "ui" module; data methods need "data". The return value is what the module
    // hands back directly, while callback answers collect in answers.
    fun call(method: String, params: String? = null, module: String = "ui") =
        JsModuleRegistry.invoke(module, method, params, this, JsApiParam(context))
}

@RunWith(RobolectricTestRunner::class)
class JsBindersTest {
    private val activity by lazy { Robolectric.buildActivity(FragmentActivity::class.java).setup().get() }

    /**
     * Collects every T posted on RxBus while the method runs. It also asserts that the call
     * returns null and that the callback gets exactly {"code":0}. Disposing afterwards keeps later
     * posts out of the list.
     */
    private inline fun <reified T> posts(method: String) = ArrayList<T>().also { events ->
        val subscription = RxBus.getDefault().register(T::class.java).subscribe { events.add(it) }
        assertEquals(listOf("{\"code\":0}"), Page().apply { assertNull(call(method)) }.answers)
        subscription.dispose()
    }

    @Test
    fun openGiftPostsOpen() = assertEquals(listOf(TurntableComponentOpen()), posts<TurntableComponentOpen>("openGift"))

    @Test
    fun closeDialPostsClose() = assertEquals(listOf(TurntbaleComponentClose()), posts<TurntbaleComponentClose>("closeDial"))

    @Test
    fun isDialRunningFollowsTheState() = Page().run {
        // A null entry posts no state, so the first query must report false; each later query
        // echoes the state just posted.
        for (running in listOf(null, true, false)) {
            running?.let { RxBus.getDefault().post(TurntableComponentState(it)) }
            call("isDialRunning")
        }
        assertEquals(listOf(false, true, false).map { "{\"code\":0,\"isRunning\":$it}" }, answers)
    }

    @Test
    fun showOPDialogAnswersTheButton() = Page(activity).run {
        // The dialog answers synchronously with code 0, while the pressed button is reported later
        // through the callback. The main looper must idle before the cancel answer shows up in
        // answers.
        assertEquals("{\"code\":0}", call("showOPDialog", "{\"title\":\"T\",\"content\":\"C\"}"))
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("T C", "${shadowOf(dialog).title} ${shadowOf(dialog).message}")
        dialog.getButton(BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("{\"code\":0,\"button\":\"cancel\"}"), answers)
    }

    @Test
    fun showOPDialogErrorsShowNothing() {
        // A page without a context and malformed JSON each return code -1, send no callback and
        // show no dialog.
        for ((page, params) in listOf(Page() to "{}", Page(activity) to "{title")) {
            assertTrue(page.call("showOPDialog", params)!!.contains("\"code\":-1"))
            assertEquals(0, page.answers.size)
        }
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }

    @Test
    fun opShowPersonalCardSubscribes() {
        // The card takes the nickname from the registered user core and the follow state from the
        // subscribe core, with user 1 logged in.
        registerCore(IUserCore::class.java, UserCoreImpl().apply { putUserInfo(UserInfo(7, "Nick", 1, "")) })
        registerCore(ISubscribeCore::class.java, SubscribeCoreImpl())
        LoginUtil.login(1)
        assertEquals(listOf("{\"code\":0,\"uid\":7}"), Page(activity).apply { call("opShowPersonalCard", "{\"uid\":7}") }.answers)
        // The card appears only after a main-looper pass, so the looper must idle before the
        // fragment is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle()
        val card = activity.supportFragmentManager.findFragmentByTag(PersonalCardDialog.TAG) as PersonalCardDialog
        // Children 1, 2 and 5 of the card root hold the name, the count text and the follow button
        // text. Clicking subscribe raises the count from 0 to 1 and changes the button text.
        val shown = { listOf(1, 2, 5).map { ((card.view as ViewGroup).getChildAt(it) as TextView).text.toString() } }
        assertEquals(listOf("Nick", "粉丝 0", "关注"), shown())
        card.subscribeButton.performClick()
        assertEquals(listOf("Nick", "粉丝 1", "已关注"), shown())
    }

    @Test
    fun getAnchorIdAnswersTopMic() = Page().run {
        // The anchor id is the channel core's top-mic id, passed back unchanged.
        registerCore(IChannelLinkCore::class.java, ChannelLinkCoreImpl().apply { topMicId = 10086 })
        call("getAnchorId", null, "data")
        assertEquals(listOf("{\"code\":0,\"anchorId\":10086}"), answers)
    }

    @Test
    fun opSubscribeAnswersResultOrError() = Page().run {
        registerCore(ISubscribeCore::class.java, SubscribeCoreImpl())
        LoginUtil.login(1)
        // Of the three inputs, only the one with a uid succeeds. A missing uid and broken JSON
        // both answer with an error containing -1.
        listOf("{\"uid\":7}", "{}", "{uid").forEach { call("opSubscribe", it, "data") }
        assertEquals(listOf("{\"code\":0,\"uid\":7,\"result\":true}", "-1", "-1"), answers.map { if ("-1" in it) "-1" else it })
    }

    @Test
    fun unknownMethodAnswersError() = Page().run {
        // Methods are looked up per module: getAnchorId exists only under "data" and openGift only
        // under "ui". Calling either in the wrong module returns the error string and sends no
        // callback.
        assertEquals(List(2) { "error:not match the method" }, listOf(call("getAnchorId"), call("openGift", null, "data")))
        assertEquals(0, answers.size)
    }
}
