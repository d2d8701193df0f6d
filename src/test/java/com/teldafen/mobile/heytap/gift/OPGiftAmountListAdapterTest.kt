/*
 * Drives the gift amount adapters with a gift config seeded in load and checks which amount rows
 * they offer and which amount is current. Gift 9001 has a config bean and the rows 99, 9 and -1;
 * gift 9003 has the same rows but no bean. Other ids fall back to a default list, trimmed by the
 * call's other arguments.
 */
package com.teldafen.mobile.heytap.gift

import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.teldafen.mobile.heytap.R
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.ui.gift.ArGiftListAdapter.ArAmountInfo
import com.yymobile.core.gift.GiftConfigParser
import com.yymobile.core.gift.GiftConfigParser.FreeGiftConfigItem.Business.*
import com.yymobile.core.gift.config.bean.*
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OPGiftAmountListAdapterTest {
    private val app = RuntimeEnvironment.getApplication()
    private val adapter = OPGiftAmountListAdapter(app)

    private fun amounts() = (0 until adapter.count).map { adapter.getAmount(it) }

    @Before
    fun load() {
        BasicConfig.getInstance().setAppContext(app)
        val rows = listOf(99, 9, -1).map { AmountInfo(it, "tip") }
        GiftConfigParser.getInstance().run {
            putGiftConfigBean(GiftConfigBean(9001, 17))
            putGiftAmountList(9001, rows)
            putGiftAmountList(9003, rows)
        }
    }

    @Test
    fun paidGiftTrimsDefaultAmountsByGrade() {
        // Gift 1 has no rows, so with 4 the six default amounts show.
        adapter.setCurrentPaidGiftAmount(4, 1, false)
        assertEquals(listOf(1314, 188, 66, 30, 10, 1), amounts())
        // With 12 in place of 4, only 1314 and 1 remain.
        adapter.setCurrentPaidGiftAmount(12, 1, false)
        assertEquals(listOf(1314, 1), amounts())
        // Both calls return true; for the unconfigured 9002 with the last flag true, only 1
        // remains.
        assertTrue(adapter.setCurrentPaidGiftAmount(3, 9001, false))
        assertTrue(adapter.setCurrentPaidGiftAmount(3, 9002, true))
        assertEquals(listOf(1), amounts())
    }

    @Test
    fun freeGiftAmountsByBusinessAndNum() {
        // For first_charge, 50 makes 66 current; for normal, 9 makes 1 current.
        adapter.setCurrentFreeGiftAmount(50, 3, 9010, first_charge, false)
        assertEquals(66, adapter.currentAmount)
        assertTrue(adapter.setCurrentFreeGiftAmount(9, 3, 9010, normal, false))
        assertEquals(1, adapter.currentAmount)
        // A fresh adapter given 100 also settles on 1, while the used adapter, given the same
        // call, lists 66, 30, 10 and 1.
        val fresh = OPGiftAmountListAdapter(app)
        fresh.setCurrentFreeGiftAmount(100, 3, 9010, normal, false)
        assertEquals(1, fresh.currentAmount)
        adapter.setCurrentFreeGiftAmount(100, 3, 9010, normal, false)
        assertEquals(listOf(66, 30, 10, 1), amounts())
        // With 8 and the last flag true, the list narrows to 1314 and 1 while 50 stays current.
        adapter.setCurrentFreeGiftAmount(50, 8, 9010, normal, true)
        assertEquals(listOf(1314, 1), amounts())
        assertEquals(50, adapter.currentAmount)
    }

    @Test
    fun currentAmountAndRowViews() {
        // Set on the shared adapter only; the fresh one gets 99 from gift 9003 and then 188 from
        // the default list.
        adapter.setCurrentAmount(188)
        val fresh = OPGiftAmountListAdapter(app)
        fresh.setCurrentPaidGiftAmount(3, 9003, false)
        assertEquals(99, fresh.currentAmount)
        fresh.setCurrentPaidGiftAmount(4, 1, false)
        assertEquals(188, fresh.currentAmount)
        adapter.setCurrentPaidGiftAmount(3, 9003, false)
        // Sets the current amount, renders row i and returns its background: the top drawable for
        // the first row, a selected colour for a middle row, the bottom drawable for the last.
        fun bg(amount: Int, i: Int) = adapter.apply { setCurrentAmount(amount) }.getView(i, null, null).background
        assertEquals(R.drawable.op_gift_number_select_bg_top, shadowOf(bg(99, 0)).createdFromResId)
        assertEquals(app.getColor(R.color.op_gift_amount_selected_color), (bg(9, 1) as ColorDrawable).color)
        assertEquals(R.drawable.op_gift_number_select_bg_bottom, shadowOf(bg(-1, 2)).createdFromResId)
        assertEquals(View.GONE, adapter.getView(2, null, null).findViewById<View>(R.id.tv_amount)!!.visibility)
    }

    @Test
    fun arGiftListRows() {
        val ar = OPArGiftListAdapter(app)
        // An unlocked 10, a locked 66 and a -1 row.
        ar.setData(listOf(ArAmountInfo(10, "a", false), ArAmountInfo(66, "b", true), ArAmountInfo(-1, "tip", false)))
        val ids = listOf(R.id.tv_amount, R.id.iv_lock, R.id.tv_description)
        val rows = (0..2).map { ar.getView(it, null, null) }.map { row -> ids.map { row.findViewById<View>(it)!! } }
        // The locked row keeps its amount's space and shows the lock; the -1 row hides both.
        assertEquals(listOf(View.VISIBLE, View.INVISIBLE, View.GONE), rows.map { it[0].visibility })
        assertEquals(listOf(View.GONE, View.VISIBLE, View.GONE), rows.map { it[1].visibility })
        val dim = app.getColor(R.color.op_gift_white_p40)
        assertEquals(listOf(dim, dim), listOf(rows[1][0], rows[1][2]).map { (it as TextView).currentTextColor })
        assertEquals(Gravity.CENTER, (rows[2][2] as TextView).gravity)
    }
}
