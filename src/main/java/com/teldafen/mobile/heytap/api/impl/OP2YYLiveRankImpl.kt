/*
 * Opens the live rank screen by passing the context and rank type to OppoLiveRankActivity.start.
 */
package com.teldafen.mobile.heytap.api.impl

import android.content.Context
import com.teldafen.mobile.heytap.api.OP2YYLiveRankAction
import com.teldafen.mobile.heytap.component.revenue.liverank.OppoLiveRankActivity

class OP2YYLiveRankImpl : OP2YYLiveRankAction {
    override fun gotoLiveRank(context: Context, type: String) {
        OppoLiveRankActivity.start(context, type)
    }
}
