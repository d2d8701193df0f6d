// Stand-in for the host's banner receiver of a live-room activity: takes the posted banners (its banner UI is not
// rebuilt: each one is logged).
package com.yy.mobile.ui.banner.model

import android.support.v4.app.FragmentActivity
import com.yy.mobile.RxBus
import com.yy.mobile.ui.banner.BannerInfo
import com.yy.mobile.util.log.MLog
import io.reactivex.disposables.Disposable
import java.util.WeakHashMap

class BannerBroadcastReceiver private constructor() {
    private var subscription: Disposable? = null

    fun start() {
        if (subscription != null) return
        subscription = RxBus.getDefault().register(BannerInfo::class.java).subscribe {
            MLog.info("BannerBroadcastReceiver", "banner sid=${it.sid} ${it.content}")
        }
    }

    companion object {
        private val receivers = WeakHashMap<FragmentActivity, BannerBroadcastReceiver>()

        fun get(activity: FragmentActivity) = receivers.getOrPut(activity) { BannerBroadcastReceiver() }
    }
}
