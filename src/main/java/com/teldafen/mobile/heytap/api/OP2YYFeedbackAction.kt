/*
 * Bridge API that opens the feedback screen from a given context.
 */
package com.teldafen.mobile.heytap.api

import android.content.Context

interface OP2YYFeedbackAction {
    fun startFeedbackActivity(context: Context)
}
