/*
 * init adds a FrameLayout with a generated id to the context's first view and commits an
 * OppoRichTopFragment into it at once. The visibility callbacks then change only that fragment's
 * view, and onDispose removes the fragment and clears the field.
 */
package com.teldafen.mobile.heytap.component.revenue.richtop

import android.support.v4.app.FragmentManager
import android.view.View
import android.widget.FrameLayout
import com.yy.live.basic.module.management.ELModule
import com.yy.live.basic.module.management.ELModuleContext

/**
 * Shows the rich-top list in the module's container view.
 */
class OppoRichTopModule : ELModule() {
    private var fragmentManager: FragmentManager? = null
    private var fragment: OppoRichTopFragment? = null

    override fun init(moduleContext: ELModuleContext, extend: String) {
        super.init(moduleContext, extend)
        // A second init while a fragment exists does nothing, so the list is added once until
        // onDispose runs.
        if (fragment != null) return
        val slot = FrameLayout(moduleContext.context).apply { id = View.generateViewId() }
        moduleContext.getView(0).addView(slot)
        fragmentManager = moduleContext.fragmentManager
        fragment = OppoRichTopFragment().also {
            // commitNowAllowingStateLoss runs the transaction before returning, and it also runs
            // after the manager's state has been saved.
            moduleContext.fragmentManager.beginTransaction().add(slot.id, it).commitNowAllowingStateLoss()
        }
    }

    override fun onModuleGone() = setVisibility(View.GONE)

    override fun onModuleInvisible() = setVisibility(View.INVISIBLE)

    override fun onModuleVisible() = setVisibility(View.VISIBLE)

    private fun setVisibility(visibility: Int) {
        // Before the fragment's view exists, or after onDispose, this does nothing.
        fragment?.view?.visibility = visibility
    }

    override fun onDispose() {
        fragment?.let { fragmentManager?.beginTransaction()?.remove(it)?.commitNowAllowingStateLoss() }
        fragment = null
    }
}
