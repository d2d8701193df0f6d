/*
 * start puts the rank type into the intent. On creation the activity shows the type as its title
 * and passes it on, in the fragment arguments, to an OppoRichTopFragment placed in a container
 * with a generated id.
 */
package com.teldafen.mobile.heytap.component.revenue.liverank

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.view.View
import android.widget.FrameLayout
import com.teldafen.mobile.heytap.component.revenue.richtop.OppoRichTopFragment

/**
 * Rank page: the rich-top list, titled with the rank type it was opened for.
 */
class OppoLiveRankActivity : FragmentActivity() {
    companion object {
        const val EXTRA_TYPE = "type"

        fun start(context: Context, type: String) {
            val intent = Intent(context, OppoLiveRankActivity::class.java).putExtra(EXTRA_TYPE, type)
            // A context that is not an activity, such as the application, needs
            // FLAG_ACTIVITY_NEW_TASK to start an activity.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes an empty type, and so an empty title.
        val type = intent.getStringExtra(EXTRA_TYPE) ?: ""
        title = type
        val content = FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(content)
        // Only on a first start; on recreation the fragment manager restores the fragment it
        // already holds.
        if (savedInstanceState == null) {
            val fragment = OppoRichTopFragment().apply { arguments = Bundle().apply { putString(EXTRA_TYPE, type) } }
            supportFragmentManager.beginTransaction().add(content.id, fragment).commit()
        }
    }
}
