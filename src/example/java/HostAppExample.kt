/*
 * Plays the host against the plug-in inside a Robolectric test, printing each answer instead of
 * asserting. The order matters: the host's font API goes onto ApiBridge, and the plug-in is loaded
 * by its indexer class name, before anything is looked up. That is because the JS modules and the
 * data-report and channel APIs used later are the ones PluginEntryPoint.onCreate registers. The
 * top mic id is set on the channel link core before the calls. A room is opened on one
 * FragmentActivity, the channel is joined, and the room is closed, so the printed line shows the
 * room class, the joined ids and the in-channel state.
 */
import android.graphics.Typeface
import android.support.v4.app.FragmentActivity
import android.widget.TextView
import com.teldafen.mobile.heytap.api.OP2YYChannelAction
import com.teldafen.mobile.heytap.api.OP2YYDataReportAction
import com.teldafen.mobile.heytap.api.YY2OPFontAction
import com.yy.mobile.entrypoint.LibEntryPointLoader
import com.yy.mobile.js.JsApiParam
import com.yy.mobile.js.JsModuleRegistry
import com.yy.mobile.replugin.ApiBridge
import com.yy.mobile.ui.ylink.AudienceLiveViewingRoom
import com.yy.mobile.util.javascript.apiModule.IApiModule
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.channel.ChannelLinkCoreImpl
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The host app's part, and no more: loads the plug-in, calls it as the app and a web page would, opens a live
 * room and joins a channel. Run it with `mvn -B test -Dtest=HostAppExample`.
 */
@RunWith(RobolectricTestRunner::class)
class HostAppExample {
    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication()
        // The host side of the bridge: isBold true gives sans-serif bold, false gives sans-serif
        // normal.
        ApiBridge.registerApi(YY2OPFontAction::class.java, object : YY2OPFontAction {
            override fun setFont(textView: TextView, isBold: Boolean) = textView.setTypeface(Typeface.SANS_SERIF, if (isBold) Typeface.BOLD else Typeface.NORMAL)
        })
        LibEntryPointLoader.load(app, "com.teldafen.mobile.entrypoint.compiler.com\$teldafen\$mobile\$heytap\$PluginEntryPoint\$\$Indexer")
        (ICoreManagerBase.getChannelLinkCore() as ChannelLinkCoreImpl).topMicId = 10086

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        for ((module, method) in listOf("ui" to "isDialRunning", "data" to "getAnchorId")) {
            // Each pair names a module and a method, called with an empty JSON object as params;
            // the callback prints the answer as module.method -> result.
            JsModuleRegistry.invoke(module, method, "{}", object : IApiModule.IJSCallback {
                override fun invokeCallback(result: String) = println("$module.$method -> $result")
            }, JsApiParam(activity))
        }

        val report = ApiBridge.getApi(OP2YYDataReportAction::class.java) as OP2YYDataReportAction
        report.report("live_list", "click", mapOf("position" to "1"))
        println("OP2YYDataReportAction.report -> sent, hdid = \"${report.getHdid()}\"")

        val room = AudienceLiveViewingRoom(activity).apply { open() }
        val channel = ApiBridge.getApi(OP2YYChannelAction::class.java) as OP2YYChannelAction
        // 1234 and 5678 are the ids this example joins; the println below shows what the channel
        // link core then holds as topSid/subSid.
        channel.instance(1234, 5678).joinChannel(activity)
        val info = ICoreManagerBase.getChannelLinkCore().currentChannelInfo
        println("live room -> ${room.room?.javaClass?.simpleName}, joined ${info?.topSid}/${info?.subSid}, in channel = ${channel.isInChannel()}")
        room.close()
    }
}
