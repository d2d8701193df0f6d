// Stand-in for the host's live template: a component's slot, the factories plug-ins hand in, and the root that
// builds, for the template's container config, each factory's components in their slots (by order), then the
// template components registered by class name, over the host's own video component.
package com.duowan.mobile.basemedia.watchlive.template.generate

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.duowan.mobile.basemedia.watchlive.template.container.config.OppoBaseConfig
import com.yy.mobile.ui.meidabasicvideoview.compat.component.AudienceVideoViewFragment

class InitConfig(val order: Int, val containerId: Int)

interface IComponentsFactory {
    fun getComponentWrappers(): Map<Class<*>, AbstractComponentWrapper<*>>
}

class ComponentMaker {
    val factories = ArrayList<IComponentsFactory>()

    fun addFactory(factory: IComponentsFactory) {
        factories.add(factory)
    }
}

class ComponentRoot {
    val maker = ComponentMaker()
    private val components = ArrayList<Fragment>()

    fun findComponent(type: Class<*>): Fragment? = components.firstOrNull { type.isInstance(it) }

    fun build(activity: FragmentActivity, container: ViewGroup) {
        val config = OppoBaseConfig()
        val slots = ArrayList<Pair<Int, Fragment>>()
        slots.add(View.generateViewId() to AudienceVideoViewFragment())
        maker.factories.flatMap { it.getComponentWrappers().values }
            .mapNotNull { wrapper -> wrapper.getInitConfig(OppoBaseConfig::class.java)?.let { it to wrapper } }
            .sortedBy { it.first.order }
            .forEach { (init, wrapper) -> slots.add(init.containerId to wrapper.creatInstance(wrapper.getConfigBundle(config))) }
        templateComponents.forEach { slots.add(View.generateViewId() to Class.forName(it).newInstance() as Fragment) }
        val transaction = activity.supportFragmentManager.beginTransaction()
        slots.forEach { (id, component) ->
            container.addView(FrameLayout(activity).apply { this.id = id })
            transaction.add(id, component)
            components.add(component)
        }
        transaction.commitNow()
    }

    fun destroy(activity: FragmentActivity) {
        val transaction = activity.supportFragmentManager.beginTransaction()
        components.forEach { transaction.remove(it) }
        transaction.commitNowAllowingStateLoss()
        components.clear()
    }

    companion object {
        val templateComponents = LinkedHashSet<String>()

        fun addTemplateComponent(className: String) {
            templateComponents.add(className)
        }
    }
}
