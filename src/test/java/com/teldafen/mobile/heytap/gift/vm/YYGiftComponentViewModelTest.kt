/*
 * Checks that the gift view model turns plug-in bus events into LiveData values and an anchor
 * permission map, and that it stops reacting to the bus once its store is cleared.
 */
package com.teldafen.mobile.heytap.gift.vm

import android.arch.lifecycle.*
import com.duowan.mobile.entlive.events.*
import com.yy.mobile.plugin.pluginunionlive.PluginBus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class YYGiftComponentViewModelTest {
    @Test
    fun busEventsUpdateLiveDataUntilCleared() {
        val store = ViewModelStore()
        val vm = ViewModelProvider(store, ViewModelProvider.NewInstanceFactory()).get(YYGiftComponentViewModel::class.java)
        val bus = PluginBus.get()
        // Only the string "true" counts as permitted, so uid 9 maps to true and uid 10, sent
        // "yes", maps to false. The second event wins the LiveData with its first, fourth and
        // fifth arguments, giving ARGiftInfo(1, 4, 5).
        bus.post(IArGiftClient_onArGiftLockStatus_EventArgs(1, 9, 2, 3, mapOf("isAnchorPermitted" to "true")))
        bus.post(IArGiftClient_onArGiftLockStatus_EventArgs(1, 10, 4, 5, mapOf("isAnchorPermitted" to "yes")))
        bus.post(IGiftClient_onFreeGiftGet_EventArgs())
        assertEquals(listOf(ARGiftInfo(1, 4, 5), true), listOf(vm.mARGiftInfoLiveData.value, vm.mUpDataPackageDataLiveData.value))
        assertEquals(mapOf(9L to true, 10L to false), vm.anchorPermittedMap)
        // After the store is cleared the view model must ignore the bus, so the later event leaves
        // the earlier value in place.
        store.clear()
        bus.post(IArGiftClient_onArGiftLockStatus_EventArgs(2, 12, 6, 7, null))
        assertEquals(ARGiftInfo(1, 4, 5), vm.mARGiftInfoLiveData.value)
    }
}
