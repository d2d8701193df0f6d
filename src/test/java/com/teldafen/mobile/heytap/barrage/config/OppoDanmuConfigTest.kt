/*
 * Feeds the danmu switch config through update and reads isOpenDanmu back: only an open value of
 * true turns it on.
 */
package com.teldafen.mobile.heytap.barrage.config

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class OppoDanmuConfigTest {
    private fun open(switch: String?) =
        OppoDanmuConfig().apply { update(if (switch == null) mapOf() else mapOf("oppo_danmu_switch" to switch)) }.getData().isOpenDanmu

    @Test
    fun openTrueTurnsSwitchOn() = assertEquals(true, open("{\"open\":\"true\"}"))

    @Test
    fun otherOrBadJsonLeavesDefault() {
        assertEquals(listOf(false, false, false), listOf("{\"open\":\"yes\"}", null, "{open").map { open(it) })
        // Of the three, only the broken JSON is logged, once, under the Publess tag.
        assertEquals(1, ShadowLog.getLogsForTag("Publess").size)
    }
}
