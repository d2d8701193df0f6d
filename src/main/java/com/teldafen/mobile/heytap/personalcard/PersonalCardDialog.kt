/*
 * Builds a personal card in code for one uid and leaves all loading and subscribing to a
 * PersonalCardPresenter, which fills the views through the IPersonalCardView callbacks. The uid
 * travels in the fragment arguments from newInstance to onCreateView. There the views are made
 * before presenter.load runs, because the callbacks write into them.
 */
package com.teldafen.mobile.heytap.personalcard

import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.teldafen.mobile.heytap.R
import com.teldafen.mobile.heytap.profile.OppoEntUserInfo
import com.yy.mobile.imageloader.ImageLoader
import com.yymobile.core.profile.EntUserInfo
import com.yymobile.core.user.UserInfo

/**
 * Personal card of a user: avatar, nick, fans, rank, weekly contribution and the subscribe button.
 */
class PersonalCardDialog : DialogFragment(), IPersonalCardView {
    companion object {
        const val TAG = "PersonalCardDialog"
        private const val KEY_UID = "uid"

        /**
         * Use this factory: onCreateView reads the uid with arguments!!, so a dialog made without
         * arguments throws.
         */
        fun newInstance(uid: Long) = PersonalCardDialog().apply { arguments = Bundle().apply { putLong(KEY_UID, uid) } }
    }

    private lateinit var avatarView: ImageView
    private lateinit var nickView: TextView
    private lateinit var fansView: TextView
    private lateinit var rankView: TextView
    private lateinit var contributionView: TextView
    /**
     * Readable from outside with a private setter; it exists only after onCreateView.
     */
    lateinit var subscribeButton: Button
        private set
    private val recentSpeaks = ArrayList<String>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // A new presenter is made on each view creation; only the button's click listener holds
        // it, so the dialog keeps no field for it.
        val presenter = PersonalCardPresenter(this, arguments!!.getLong(KEY_UID))
        avatarView = ImageView(context)
        nickView = TextView(context)
        fansView = TextView(context)
        rankView = TextView(context)
        contributionView = TextView(context)
        subscribeButton = Button(context).apply { setOnClickListener { presenter.subscribe() } }
        val card = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            listOf(avatarView, nickView, fansView, rankView, contributionView, subscribeButton).forEach { addView(it) }
        }
        // Runs last because load calls initView and the setters directly, and they need every view
        // above to exist.
        presenter.load()
        return card
    }

    override fun initView(entUserInfo: EntUserInfo, icon: String) {
        // Shows the uid as text when the info is not the subtype that carries a nick; an empty
        // nick is still shown as it is.
        nickView.text = (entUserInfo as? OppoEntUserInfo)?.nickName ?: entUserInfo.uid.toString()
        ImageLoader.loadImage(avatarView, icon)
    }

    override fun updateSubscribeStatus(hasSubscribed: Boolean) {
        subscribeButton.setText(if (hasSubscribed) R.string.op_subscribed else R.string.op_subscribe)
        // Once subscribed, the button is disabled, so no second subscribe can be sent from it.
        subscribeButton.isEnabled = !hasSubscribed
    }

    override fun setFansCount(fansCount: Int) {
        fansView.text = getString(R.string.op_fans_count, fansCount)
    }

    override fun setUserRank(level: Int) {
        rankView.text = getString(R.string.op_user_rank, level)
    }

    override fun setWeeklyContribution(count: Long) {
        contributionView.text = getString(R.string.op_weekly_contribution, count)
    }

    override fun toast(stringResId: Int) = toast(getString(stringResId))

    override fun toast(message: String) = Toast.makeText(context, message, Toast.LENGTH_SHORT).show()

    override fun getRecentSpeaks(): List<String> = recentSpeaks

    override fun updateUserInfoDetail(uid: Long, userInfo: UserInfo) {
        nickView.text = userInfo.nickName
    }
}
