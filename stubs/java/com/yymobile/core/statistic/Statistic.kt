// Stand-in for the host's statistics core. The statistics service is not rebuilt: each event is logged
// with the product tag it comes under; the device id is the system's ANDROID_ID.
package com.yymobile.core.statistic

import android.provider.Settings
import com.teldafen.mobile.spdt.annotation.OPPO
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.util.log.MLog
import com.yymobile.core.IBaseCore
import com.yymobile.core.ICoreManagerBase
import kotlin.reflect.KClass

interface IHiidoStatisticNewCore : IBaseCore {
    val hdid: String

    fun sendEventStatistic(product: KClass<*>, eventId: String, labelId: String, params: Map<String, String>?)

    fun onResume(uid: Long, page: String)

    fun onPause(page: String)
}

class HiidoStatisticCoreImpl : IHiidoStatisticNewCore {
    override val hdid: String
        get() = Settings.Secure.getString(BasicConfig.getInstance().appContext.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    override fun sendEventStatistic(product: KClass<*>, eventId: String, labelId: String, params: Map<String, String>?) {
        MLog.info(TAG, "event [${product.simpleName}] $eventId/$labelId $params")
    }

    override fun onResume(uid: Long, page: String) = MLog.info(TAG, "onResume uid=$uid page=$page")

    override fun onPause(page: String) = MLog.info(TAG, "onPause page=$page")

    private companion object {
        const val TAG = "HiidoStatistic"
    }
}

object OppoHiidoReport {
    fun hiidoReport(eventId: String, labelId: String, params: Map<String, String>) {
        ICoreManagerBase.getCore(IHiidoStatisticNewCore::class.java)?.sendEventStatistic(OPPO::class, eventId, labelId, params)
    }

    fun reportJoinChannel(joinType: Int) = MLog.info("OppoHiidoReport", "reportJoinChannel type=$joinType")
}
