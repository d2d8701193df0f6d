/*
 * Reports the live list page's visibility to the statistics core as resume and pause events. Both
 * methods derive the page name the same way, from the class of the current activity.
 */
package com.teldafen.mobile.heytap.api.impl

import com.teldafen.mobile.heytap.api.OP2YYLiveListPageAction
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.ui.activity.GlobalActivityManager
import com.yy.mobile.util.log.MLog
import com.yymobile.core.CoreFactory
import com.yymobile.core.statistic.IHiidoStatisticNewCore

class OP2YYLiveListPageActionImpl : OP2YYLiveListPageAction {

    companion object {
        private const val TAG = "OP2YYLiveListPageActionImpl"
    }

    override fun onLiveListPageVisible() {
        MLog.info(TAG, "onLiveListPageVisible")
        val statisticCore = CoreFactory.getCore(IHiidoStatisticNewCore::class.java) as IHiidoStatisticNewCore
        // Only the resume event carries the logged-in user id; the pause event takes just the page
        // name.
        val uid = LoginUtil.getUid()
        val activity = GlobalActivityManager.currentActivity
        // Uses a fixed MainTabActivity class name when no current activity is known.
        val pageName = activity?.javaClass?.name ?: "com.heytap.yoli.plugin.maintabact.MainTabActivity"
        statisticCore.onResume(uid, pageName)
    }

    override fun onLiveListPageInvisible() {
        MLog.info(TAG, "onLiveListPageInvisible")
        val statisticCore = CoreFactory.getCore(IHiidoStatisticNewCore::class.java) as IHiidoStatisticNewCore
        val activity = GlobalActivityManager.currentActivity
        val pageName = activity?.javaClass?.name ?: "com.heytap.yoli.plugin.maintabact.MainTabActivity"
        statisticCore.onPause(pageName)
    }

}
