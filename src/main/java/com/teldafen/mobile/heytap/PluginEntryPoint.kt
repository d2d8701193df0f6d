/*
 * Registers everything the host looks up later, and does nothing else. It puts eight API
 * implementations on ApiBridge under their interface classes, and registers the ui and data JS
 * module binders and a turntable core under ITurntableCore. It also adds a factory for audience
 * rooms and the live template component's name in ComponentRoot. Every object is created inside
 * onCreate, so a second call registers new instances. Lookups such as ApiBridge.getApi and
 * JsModuleRegistry.invoke in the example depend on the host having run onCreate through its
 * indexer first.
 */
package com.teldafen.mobile.heytap

import android.app.Application
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentRoot
import com.teldafen.mobile.heytap.api.OP2YYAdolescentModeAction
import com.teldafen.mobile.heytap.api.OP2YYAuthAction
import com.teldafen.mobile.heytap.api.OP2YYChannelAction
import com.teldafen.mobile.heytap.api.OP2YYDataReportAction
import com.teldafen.mobile.heytap.api.OP2YYFeedbackAction
import com.teldafen.mobile.heytap.api.OP2YYLiveListPageAction
import com.teldafen.mobile.heytap.api.OP2YYLiveRankAction
import com.teldafen.mobile.heytap.api.OP2YYReplayAction
import com.teldafen.mobile.heytap.api.impl.OP2YYAdolescentModeActionImpl
import com.teldafen.mobile.heytap.api.impl.OP2YYAuthActionImpl
import com.teldafen.mobile.heytap.api.impl.OP2YYChannelActionImpl
import com.teldafen.mobile.heytap.api.impl.OP2YYDataReportActionImpl
import com.teldafen.mobile.heytap.api.impl.OP2YYFeedbackActionImpl
import com.teldafen.mobile.heytap.api.impl.OP2YYLiveListPageActionImpl
import com.teldafen.mobile.heytap.api.impl.OP2YYLiveRankImpl
import com.teldafen.mobile.heytap.api.impl.OP2YYReplayActionImpl
import com.teldafen.mobile.heytap.template.audience.OppoAudienceViewingRoom
import com.teldafen.mobile.heytap.turntable.core.ITurntableCore
import com.teldafen.mobile.heytap.turntable.core.TurntableCoreImpl
import com.yy.live.basic.OppoLiveComponentName
import com.yy.mobile.entrypoint.ILibEntryPoint
import com.yy.mobile.js.JsModuleRegistry
import com.yy.mobile.replugin.ApiBridge
import com.yy.mobile.ui.ylink.AudienceLiveViewingRoom
import com.yymobile.core.ICoreManagerBase

/**
 * Started by the host through its indexer: hands the host this plug-in's APIs, JS modules, core, live room and
 * live template component.
 */
class PluginEntryPoint : ILibEntryPoint {
    override fun onCreate(application: Application) {
        // Each API is keyed by its interface class, so the host fetches it with getApi on that
        // interface and casts the result, as the example does.
        ApiBridge.registerApi(OP2YYAdolescentModeAction::class.java, OP2YYAdolescentModeActionImpl())
        ApiBridge.registerApi(OP2YYAuthAction::class.java, OP2YYAuthActionImpl())
        ApiBridge.registerApi(OP2YYChannelAction::class.java, OP2YYChannelActionImpl())
        ApiBridge.registerApi(OP2YYDataReportAction::class.java, OP2YYDataReportActionImpl())
        ApiBridge.registerApi(OP2YYFeedbackAction::class.java, OP2YYFeedbackActionImpl())
        ApiBridge.registerApi(OP2YYLiveListPageAction::class.java, OP2YYLiveListPageActionImpl())
        ApiBridge.registerApi(OP2YYLiveRankAction::class.java, OP2YYLiveRankImpl())
        ApiBridge.registerApi(OP2YYReplayAction::class.java, OP2YYReplayActionImpl())

        JsModuleRegistry.register(`ui$$Binder`())
        JsModuleRegistry.register(`data$$Binder`())

        // @DartsRegister(dependent = ITurntableCore::class) on TurntableCoreImpl
        ICoreManagerBase.registerCore(ITurntableCore::class.java, TurntableCoreImpl())

        // Each call of the factory builds a new OppoAudienceViewingRoom on the parent it is given.
        AudienceLiveViewingRoom.registerRoom { parent -> OppoAudienceViewingRoom(parent) }
        // The component is added by a name constant from OppoLiveComponentName, not by a class
        // reference.
        ComponentRoot.addTemplateComponent(OppoLiveComponentName.Component)
    }
}
