/*
 * Plays a past live. startActivity packs the play URL, cover URL and title into the intent.
 * onCreate puts the title above a frame in which the cover sits over the video until the player is
 * prepared.
 */
package com.teldafen.mobile.heytap.replay

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.VideoView
import com.yy.mobile.imageloader.ImageLoader

/**
 * Replay of a past live: its title, and its video, covered by the cover image until the video is ready.
 */
class OppoMobileLiveReplayActivity : Activity() {
    companion object {
        private const val EXTRA_PLAY_URL = "playUrl"
        private const val EXTRA_IMG_URL = "imgUrl"
        private const val EXTRA_TITLE = "title"

        fun startActivity(context: Context, replayId: String, uid: Long, playUrl: String, imgUrl: String, title: String, toMobileLiveReplayPath: Int) {
            val intent = Intent(context, OppoMobileLiveReplayActivity::class.java)
                .putExtra(EXTRA_PLAY_URL, playUrl).putExtra(EXTRA_IMG_URL, imgUrl).putExtra(EXTRA_TITLE, title)
            // A context that is not an activity has no task to start in, so Android requires the
            // new-task flag here.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    lateinit var videoView: VideoView
        /**
         * Read-only from outside so callers can reach the player; it is set in onCreate.
         */
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val titleView = TextView(this).apply { text = intent.getStringExtra(EXTRA_TITLE) }
        val coverView = ImageView(this).apply { ImageLoader.loadImage(this, intent.getStringExtra(EXTRA_IMG_URL) ?: "") }
        videoView = VideoView(this).apply {
            // Hiding the cover once the player is prepared reveals the video beneath it.
            setOnPreparedListener { coverView.visibility = View.GONE }
            setVideoURI(Uri.parse(intent.getStringExtra(EXTRA_PLAY_URL)))
            // VideoView defers actual playback until it is prepared, so start can follow
            // setVideoURI directly.
            start()
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(titleView)
            addView(FrameLayout(context).apply {
                addView(videoView)
                // Added after the video, so the cover draws on top.
                addView(coverView)
            })
        })
    }
}
