/*
 * Bridge API that opens a replay from its id, uid, URLs and title.
 */
package com.teldafen.mobile.heytap.api

import android.content.Context

interface OP2YYReplayAction {
    fun startReplayLiveActivity(
        context: Context, replayId: String, uid: Long, playUrl: String, imgUrl: String, title: String, toMobileLiveReplayPath: Int
    )
}
