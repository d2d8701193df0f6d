/*
 * Sends event reports with optional params; getHdid never returns null.
 */
package com.teldafen.mobile.heytap.api

interface OP2YYDataReportAction {
    fun report(eventId: String, labelId: String, params: Map<String, String>?)

    fun getHdid(): String
}
