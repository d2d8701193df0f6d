/*
 * Checks that loading the plug-in's indexer through the host loader registers everything the host
 * reaches: each listed action API, the turntable bridge's JS handlers and the turntable core. It
 * runs under Robolectric with the real application.
 */
package com.teldafen.mobile.heytap

import com.teldafen.mobile.heytap.api.OP2YYAdolescentModeAction
import com.teldafen.mobile.heytap.api.OP2YYAuthAction
import com.teldafen.mobile.heytap.api.OP2YYChannelAction
import com.teldafen.mobile.heytap.api.OP2YYDataReportAction
import com.teldafen.mobile.heytap.api.OP2YYFeedbackAction
import com.teldafen.mobile.heytap.api.OP2YYLiveListPageAction
import com.teldafen.mobile.heytap.api.OP2YYLiveRankAction
import com.teldafen.mobile.heytap.api.OP2YYReplayAction
import com.teldafen.mobile.heytap.turntable.core.ITurntableCore
import com.teldafen.mobile.heytap.turntable.core.TurntableCoreImpl
import com.yy.mobile.entrypoint.LibEntryPointLoader
import com.yy.mobile.js.JsModuleRegistry
import com.yy.mobile.replugin.ApiBridge
import com.yy.mobile.util.javascript.apiModule.IApiModule
import com.yymobile.core.ICoreManagerBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PluginEntryPointTest {
    @Test
    fun hostLoadsThePluginThroughItsIndexer() {
        // The indexer is named by its full class name, so renaming the entry point's package or
        // class breaks this string.
        LibEntryPointLoader.load(RuntimeEnvironment.getApplication(),
            "com.teldafen.mobile.entrypoint.compiler.com\$teldafen\$mobile\$heytap\$PluginEntryPoint\$\$Indexer")

        listOf(OP2YYAdolescentModeAction::class.java, OP2YYAuthAction::class.java, OP2YYChannelAction::class.java,
            OP2YYDataReportAction::class.java, OP2YYFeedbackAction::class.java, OP2YYLiveListPageAction::class.java,
            OP2YYLiveRankAction::class.java, OP2YYReplayAction::class.java).forEach { assertTrue(it.isInstance(ApiBridge.getApi(it))) }

        val answers = ArrayList<String>()
        val callback = object : IApiModule.IJSCallback {
            override fun invokeCallback(result: String) {
                answers.add(result)
            }
        }
        // The ui and data modules route to the bridge's isDialRunning and getAnchorId, called here
        // with null params.
        JsModuleRegistry.invoke("ui", "isDialRunning", null, callback, null)
        JsModuleRegistry.invoke("data", "getAnchorId", null, callback, null)
        // Two answers mean each handler called back exactly once, before invoke returned.
        assertEquals(2, answers.size)
        assertTrue(answers[0].contains("isRunning") && answers[1].contains("anchorId"))

        assertTrue(ICoreManagerBase.getCore(ITurntableCore::class.java) is TurntableCoreImpl)
    }
}
