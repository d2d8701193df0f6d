package com.teldafen.mobile.heytap.gift

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class OPGiftAmountListAdapterTest {
    private val adapter = OPGiftAmountListAdapter(RuntimeEnvironment.getApplication())

    private fun amounts() = (0 until adapter.count).map { adapter.getAmount(it) }

    @Test
    fun paidGiftTrimsDefaultAmountsByGrade() {
        adapter.setCurrentPaidGiftAmount(4, 1, false)
        assertEquals(listOf(1314, 188, 66, 30, 10, 1), amounts())
        adapter.setCurrentPaidGiftAmount(8, 1, false)
        assertEquals(listOf(1314, 1), amounts())
    }
}
