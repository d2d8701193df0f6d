/*
 * Starts the live replay screen by passing every argument unchanged to
 * OppoMobileLiveReplayActivity.startActivity, including toMobileLiveReplayPath.
 */
package com.teldafen.mobile.heytap.api.impl

import android.content.Context
import com.teldafen.mobile.heytap.api.OP2YYReplayAction
import com.teldafen.mobile.heytap.replay.OppoMobileLiveReplayActivity

class OP2YYReplayActionImpl : OP2YYReplayAction {

    /**
     * This method does not check the content of the replay id, URLs or title.
     */
    override fun startReplayLiveActivity(
        context: Context,
        replayId: String, uid: Long,
        playUrl: String,
        imgUrl: String,
        title: String,
        toMobileLiveReplayPath: Int
    ) {
        OppoMobileLiveReplayActivity.startActivity(
            context,
            replayId,
            uid,
            playUrl,
            imgUrl,
            title,
            toMobileLiveReplayPath
        )
    }
}
