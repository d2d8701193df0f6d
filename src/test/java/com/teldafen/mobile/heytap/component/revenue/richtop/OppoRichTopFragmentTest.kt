/*
 * Opens the live rank screen through the registered rank action and checks the rich-top fragment
 * it hosts. The notice icon and the tab indicator depend on whether the channel uses the game
 * template. The list shows the rich-top core's entries, with fonts set by the font action.
 */
package com.teldafen.mobile.heytap.component.revenue.richtop

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.teldafen.mobile.heytap.R
import com.teldafen.mobile.heytap.api.OP2YYLiveRankAction
import com.teldafen.mobile.heytap.api.YY2OPFontAction
import com.teldafen.mobile.heytap.component.revenue.liverank.OppoLiveRankActivity
import com.yy.mobile.entrypoint.LibEntryPointLoader
import com.yy.mobile.replugin.ApiBridge
import com.yy.mobile.ui.richtop.core.*
import com.yy.mobile.ui.richtop.ui.*
import com.yymobile.core.ICoreManagerBase.registerCore
import com.yymobile.core.channel.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class OppoRichTopFragmentTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Loads the plug-in, sets the game flag on a fresh channel core and starts the rank page with
     * week. It then builds the activity from the started intent; week comes back as its title, and
     * the activity must hold exactly one fragment.
     */
    private fun show(game: Boolean): OppoRichTopFragment {
        LibEntryPointLoader.load(app, "com.teldafen.mobile.entrypoint.compiler.com\$teldafen\$mobile\$heytap\$PluginEntryPoint\$\$Indexer")
        registerCore(IChannelLinkCore::class.java, ChannelLinkCoreImpl().apply { gameTemplate = game })
        (ApiBridge.getApi(OP2YYLiveRankAction::class.java) as OP2YYLiveRankAction).gotoLiveRank(app, "week")
        val activity = Robolectric.buildActivity(OppoLiveRankActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertEquals("week", activity.title)
        return activity.supportFragmentManager.fragments.single() as OppoRichTopFragment
    }

    private fun OppoRichTopFragment.indicator() = view!!.findViewById<PagerSlidingTabStrip>(R.id.rich_top_tab)!!.indicatorHeight

    @Test
    fun noticeDialogOutsideGameTemplate() = show(false).run {
        // Outside the game template the indicator height is zero and the notice shows.
        assertEquals(listOf(0, View.VISIBLE), listOf(indicator(), ivNotice.visibility))
        ivNotice.performClick()
        // Two clicks still leave one shown dialog, so a click while the dialog shows opens no
        // second one.
        ivNotice.performClick()
        val dialog = ShadowDialog.getLatestDialog() as OppoRichTopDialog
        assertEquals(listOf(dialog), ShadowDialog.getShownDialogs())
    }

    @Test
    fun gameTemplateHidesNotice() = show(true).run {
        assertEquals(View.GONE, ivNotice.visibility)
        assertNotEquals(0, indicator())
    }

    @Test
    fun listShowsCoreEntries() {
        // The font action tags each text view with its bold flag, so the styled row can be found.
        ApiBridge.registerApi(YY2OPFontAction::class.java, object : YY2OPFontAction {
            override fun setFont(textView: TextView, isBold: Boolean) { textView.tag = "font $isBold" }
        })
        // One entry whose rank, nick and value must appear in the second row.
        registerCore(IRichTopCore::class.java, RichTopCoreImpl().apply { infoList += RichTopInfo(1, 5, "Ann", 900) })
        val root = show(false).childFragmentManager.findFragmentById(R.id.rich_top_container)!!.view as ViewGroup
        assertEquals(View.GONE, root.getChildAt(0).visibility)
        val list = (root.getChildAt(1) as PullToRefreshListView).getRefreshableView()
        // Row 0 is styled bold, row 1 carries the entry, and the list has no footer.
        assertEquals(listOf(0, "font true"), listOf(list.footerViewsCount, list.adapter.getView(0, null, list).tag))
        val row = list.adapter.getView(1, null, list)
        assertEquals(listOf("1", "Ann", "900"), listOf(R.id.tv_rank, R.id.tv_nick, R.id.tv_value).map { row.findViewById<TextView>(it)!!.text.toString() })
    }
}
