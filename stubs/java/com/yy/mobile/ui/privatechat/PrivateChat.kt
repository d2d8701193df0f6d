// Stand-in for the host's private-chat UI: the dialog base, one at a time, and the message adapter base.
package com.yy.mobile.ui.privatechat

import android.app.Activity
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ListView
import android.widget.TextView
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.privatechat.uicore.OneChatMessage

abstract class AbstractPrivateChatComponent : DialogFragment() {
    private var message: OneChatMessage? = null
    var chatUid = 0L
        private set

    fun initData(message: OneChatMessage?, uid: Long) {
        this.message = message
        chatUid = uid
    }

    protected abstract fun createAdapter(activity: Activity?): PrivateChatAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ListView(requireContext()).apply { adapter = createAdapter(activity).apply { message?.let { messages.add(it) } } }

    override fun onDestroy() {
        super.onDestroy()
        AbstractPrivateIsShowTag = false
    }

    companion object {
        @JvmField
        var AbstractPrivateIsShowTag = false
    }
}

/** My own messages take the right name colour, the other side's the left one. */
abstract class PrivateChatAdapter(activity: Activity?) : BaseAdapter() {
    private val inflater = LayoutInflater.from(activity)
    val messages = ArrayList<OneChatMessage>()

    open fun needVestDrawable() = true

    abstract fun getItemLayoutResId(): Int

    abstract fun getLeftNameColor(): Int

    abstract fun getRightNameColor(): Int

    abstract fun getHorizontalPadding(): Int

    abstract fun getVerticalPadding(): Int

    override fun getCount() = messages.size

    override fun getItem(position: Int) = messages[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: inflater.inflate(getItemLayoutResId(), parent, false)
        val message = getItem(position)
        view.findViewById<TextView>(R.id.tv_name)!!.apply {
            text = message.nickName
            setTextColor(if (message.uid == LoginUtil.getUid()) getRightNameColor() else getLeftNameColor())
            setCompoundDrawablesWithIntrinsicBounds(if (needVestDrawable()) android.R.drawable.star_on else 0, 0, 0, 0)
        }
        view.findViewById<TextView>(R.id.tv_content)!!.apply {
            text = message.text
            setPadding(getHorizontalPadding(), getVerticalPadding(), getHorizontalPadding(), getVerticalPadding())
        }
        return view
    }
}
