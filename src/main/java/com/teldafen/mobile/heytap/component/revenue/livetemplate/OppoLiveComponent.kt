/*
 * The modules exist only between onViewCreated and onDestroyView. They are built by reflection
 * from two class names and share one ELModuleContext over this fragment's RelativeLayout and its
 * child fragment manager. Every lifecycle callback in that window reaches each module in list
 * order. Orientation is the exception and reaches only the broadcast module.
 */
package com.teldafen.mobile.heytap.component.revenue.livetemplate

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.teldafen.mobile.heytap.gift.broadcast.HeyTapFullServiceBroadcastModule
import com.yy.live.basic.OppoLiveComponentName
import com.yy.live.basic.module.management.ELModule
import com.yy.live.basic.module.management.ELModuleContext
import com.yy.mobile.ui.BaseLinkFragment

/**
 * Live template component: creates the modules named in OppoLiveComponentName over its container view and
 * passes pause, visibility, orientation and dispose on to them.
 */
class OppoLiveComponent : BaseLinkFragment() {
    /**
     * Empty before onViewCreated and after onDestroyView, so callbacks outside that window reach
     * no module.
     */
    var modules: List<ELModule> = emptyList()
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RelativeLayout(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val moduleContext = ELModuleContext(requireContext(), childFragmentManager, view as ViewGroup)
        // Class.forName and newInstance need a public no-argument constructor; a wrong name, or a
        // class that is not an ELModule, throws here in onViewCreated. Each module is initialised
        // with the same context and an empty extend string.
        modules = listOf(OppoLiveComponentName.HeyTapFullServiceBroadcastModule, OppoLiveComponentName.OppoRichTopModule)
            .map { (Class.forName(it).newInstance() as ELModule).apply { init(moduleContext, "") } }
    }

    override fun onPause() {
        super.onPause()
        modules.forEach { it.onPause() }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        modules.forEach { if (hidden) it.onModuleInvisible() else it.onModuleVisible() }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        // Only modules of that type get the orientation; a landscape config passes true.
        modules.filterIsInstance<HeyTapFullServiceBroadcastModule>().forEach { it.onOrientationChanges(isLandscape) }
    }

    override fun onDestroyView() {
        // Modules are disposed while the view still exists, before super.onDestroyView runs.
        modules.forEach { it.onDispose() }
        modules = emptyList()
        super.onDestroyView()
    }
}
