/*
 * Bridge API that opens the live rank page for a rank type.
 */
package com.teldafen.mobile.heytap.api

import android.content.Context

interface OP2YYLiveRankAction {
    fun gotoLiveRank(context: Context, type: String)
}
