// Stand-in for the host's plug-in loader: reads each indexer's @LibEntryPointIndexer, creates the entry points
// it names in priority order and starts them. It also keeps the host's app state the plug-in reads.
package com.yy.mobile.entrypoint

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.yy.mobile.baseapi.common.YYAppInfoHolder
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.entrypoint.annotation.LibEntryPointIndexer
import com.yy.mobile.ui.activity.GlobalActivityManager

interface ILibEntryPoint {
    fun onCreate(application: Application)
}

object LibEntryPointLoader {
    fun load(application: Application, vararg indexerClassNames: String) {
        BasicConfig.getInstance().setAppContext(application)
        application.registerActivityLifecycleCallbacks(AppState())
        indexerClassNames.map { Class.forName(it).getAnnotation(LibEntryPointIndexer::class.java)!! }
            .sortedByDescending { it.priority }
            .forEach { (Class.forName(it.className).newInstance() as ILibEntryPoint).onCreate(application) }
    }

    private class AppState : Application.ActivityLifecycleCallbacks {
        private var started = 0

        override fun onActivityStarted(activity: Activity) {
            if (started++ == 0) YYAppInfoHolder.setForeground(true)
        }

        override fun onActivityStopped(activity: Activity) {
            if (--started == 0) YYAppInfoHolder.setForeground(false)
        }

        override fun onActivityResumed(activity: Activity) {
            GlobalActivityManager.currentActivity = activity
        }

        override fun onActivityDestroyed(activity: Activity) {
            if (GlobalActivityManager.currentActivity == activity) GlobalActivityManager.currentActivity = null
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    }
}
