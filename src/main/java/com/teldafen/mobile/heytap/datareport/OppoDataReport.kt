/*
 * Each method sends one label under the shared EVENT_ID through a single
 * OP2YYDataReportActionImpl, turning numbers into strings; the slide report sends no params.
 */
package com.teldafen.mobile.heytap.datareport

import com.teldafen.mobile.heytap.api.impl.OP2YYDataReportActionImpl

/**
 * The live room's statistics, one event each, sent as the host's own reports are.
 */
object OppoDataReport {
    const val EVENT_ID = "oppo_live_room"
    private val reporter = OP2YYDataReportActionImpl()

    fun reportOnJoinChannel(anchorUid: Long) = reporter.report(EVENT_ID, "join_channel", mapOf("anchorUid" to anchorUid.toString()))

    fun reportOnLeaveChannel(duration: Long) = reporter.report(EVENT_ID, "leave_channel", mapOf("duration" to duration.toString()))

    fun reportOnSlideChannel() = reporter.report(EVENT_ID, "slide_channel", null)

    /**
     * OppoChannelHeartBeat calls this on each beat, with the ids and actid it was started with.
     */
    fun reportHeartBeat(sid: Long, ssid: Long, actid: String) =
        reporter.report(EVENT_ID, "heart_beat", mapOf("sid" to sid.toString(), "ssid" to ssid.toString(), "actid" to actid))
}
