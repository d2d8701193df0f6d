package com.teldafen.mobile.heytap.core.live

import com.teldafen.mobile.heytap.datareport.OppoDataReport
import com.yy.mobile.util.SafeDispatchHandler

/**
 * Reports the channel the user is in once a minute, from the start on; a new start replaces the running one.
 */
object OppoChannelHeartBeat {
    const val INTERVAL = 60_000L
    private val handler = SafeDispatchHandler()
    private var beat: Runnable? = null

    fun startHeartBeat(sid: Long, ssid: Long, actid: String) {
        stopHeartBeat()
        beat = object : Runnable {
            override fun run() {
                OppoDataReport.reportHeartBeat(sid, ssid, actid)
                handler.postDelayed(this, INTERVAL)
            }
        }.also { handler.post(it) }
    }

    fun stopHeartBeat() {
        beat?.let { handler.removeCallbacks(it) }
        beat = null
    }
}
