/*
 * Checks helpers in the utils package against a Robolectric context: the private-chat component
 * shown through OppoComponentUtil, the bead size helper, font routing through ApiBridge, and the
 * JSON built from user info. Each test puts its own cores or APIs into global registries before
 * calling the helper.
 */
package com.teldafen.mobile.heytap.utils

import android.os.Looper
import android.support.v4.app.FragmentActivity
import android.view.*
import android.widget.*
import com.teldafen.mobile.heytap.R
import com.teldafen.mobile.heytap.api.YY2OPFontAction
import com.teldafen.mobile.heytap.privatechat.OppoPrivateChatComponent
import com.teldafen.mobile.heytap.profile.OppoEntUserInfo
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.replugin.ApiBridge
import com.yy.mobile.ui.privatechat.*
import com.yy.mobile.ui.privatechat.uicore.*
import com.yymobile.core.ICoreManagerBase.registerCore
import com.yymobile.core.profile.EntUserInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class OPUtilsTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun privateChatShowsLastMessageOnce() {
        // Resets the shared static flag so that this test starts with it false.
        AbstractPrivateChatComponent.AbstractPrivateIsShowTag = false
        LoginUtil.login(1)
        registerCore(IPrivateChatCore::class.java, PrivateChatCoreImpl().apply { lastChannelOneChat0neMessage = OneChatMessage(2, "Bob", "hi") })
        val fm = Robolectric.buildActivity(FragmentActivity::class.java).setup().get().supportFragmentManager
        OppoComponentUtil.showPrivateChatComponent(fm, 2)
        // The second call, for uid 3, must not add another component: exactly one exists
        // afterwards, and it keeps uid 2.
        OppoComponentUtil.showPrivateChatComponent(fm, 3)
        shadowOf(Looper.getMainLooper()).idle()
        val chat = fm.fragments.filterIsInstance<OppoPrivateChatComponent>().single()
        val list = chat.view as ListView
        (list.adapter as PrivateChatAdapter).messages.add(OneChatMessage(1, "Me", "yo"))
        // Row 0 is the stored last message and row 1 is the own message added above. The other
        // user's name and the own name get different colours, and neither has a left drawable.
        val names = (0..1).map { list.adapter.getView(it, null, list).findViewById<TextView>(R.id.tv_name)!! }
        assertEquals(listOf("Bob", "Me", 2L), names.map { it.text.toString() } + chat.chatUid)
        assertEquals(listOf(0xff6694ff.toInt(), 0xffcccccc.toInt(), null, null), names.map { it.currentTextColor } + names.map { it.compoundDrawables[0] })
    }

    @Test
    @Config(qualifiers = "xhdpi")
    fun setSizeMakes32dpSquare() {
        val view = View(context).apply { layoutParams = ViewGroup.LayoutParams(1, 2) }
        // At xhdpi the density is 2, so 32 dp becomes 64 px on both sides, replacing the width 1
        // and height 2.
        OPBeadUtil.setSize(view)
        assertEquals(listOf(64, 64), listOf(view.layoutParams.width, view.layoutParams.height))
    }

    @Test
    fun setFontHandsViewsToHostOrLogs() {
        val views = listOf(TextView(context), RadioButton(context), Button(context), EditText(context))
        // With a null font API registered, the call only writes one log line.
        ApiBridge.registerApi(YY2OPFontAction::class.java, null)
        OPFontUtil.setFont(views[0])
        assertEquals(1, ShadowLog.getLogsForTag("OPFontUtil").size)
        val fonts = ArrayList<Any>()
        ApiBridge.registerApi(YY2OPFontAction::class.java, object : YY2OPFontAction {
            override fun setFont(textView: TextView, isBold: Boolean) { fonts.add(textView to isBold) }
        })
        // Only the explicit true asks for bold; the single-argument calls for the other view types
        // pass false.
        with(OPFontUtil) { setFont(views[0], true); setFont(views[1] as RadioButton); setFont(views[2] as Button); setFont(views[3] as EditText) }
        assertEquals(views.zip(listOf(true, false, false, false)), fonts)
    }

    @Test
    fun userExtendInfoJson() {
        val gen = OPUserInfoUtil::genUserExtendInfoJson
        val info = OppoEntUserInfo().apply { nickName = "a\"b"; gender = 1; logo = "file:/a" }
        // The quote in the name is escaped in the JSON, and gender 1 maps to the male text while 2
        // maps to the female text. An empty info and null both give an empty string.
        assertEquals("{\"anchorName\":\"a\\\"b\",\"anchorSex\":\"男\",\"anchorAvatar\":\"file:/a\"}", gen(info))
        info.gender = 2
        assertEquals(listOf(true, "", ""), listOf("女" in gen(info), gen(EntUserInfo()), gen(null)))
    }
}
