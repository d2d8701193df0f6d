/*
 * Attaches the stream-light component to a fragment activity and checks its gift controller. The
 * combo controller must be a HeyTapBigCombo bound to that same activity, and the two stream-light
 * views must sit in the two number-animation layouts, in that order.
 */
package com.teldafen.mobile.heytap.gift.streamlight

import android.support.v4.app.FragmentActivity
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*

@RunWith(RobolectricTestRunner::class)
class OPStreamLightComponentTest {
    @Test
    fun installsBigComboAndTwoStreamLightViews() {
        val component = OPStreamLightComponent()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow runs the add synchronously, so the controller is in place before the
        // assertions read it.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, component).commitNow()
        component.giftComponentController.run {
            assertSame(activity, (linkGiftCombleController as HeyTapBigCombo).activity)
            assertEquals(listOf(numberAnimationLayout1, numberAnimationLayout2), streamLightViews.map { (it as HeyTapStreamLightView).parent })
        }
    }
}
