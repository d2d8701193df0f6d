// Stand-in for the host's rich-top UI: the fragment with its tab strip and component slot, the list component
// and its adapter base, with just the fields and hooks the plug-in's subclasses use.
package com.yy.mobile.ui.richtop.ui

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.BaseLinkFragment
import com.yy.mobile.ui.richtop.core.IRichTopCore
import com.yy.mobile.ui.richtop.core.RichTopInfo
import com.yymobile.core.ICoreManagerBase

class PagerSlidingTabStrip(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    var indicatorHeight = 4
}

class PullToRefreshListView(context: Context) : FrameLayout(context) {
    private val listView = ListView(context).also { addView(it) }

    fun getRefreshableView() = listView
}

abstract class RichTopFragment : BaseLinkFragment() {
    @JvmField
    protected var mTab: PagerSlidingTabStrip? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = createView(inflater, container)
        mTab = view.findViewById(R.id.rich_top_tab)
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction().add(R.id.rich_top_container, createRichTopComponent(arguments?.getBoolean("showTitle", true) ?: true)).commit()
        }
        return view
    }

    protected abstract fun createView(inflater: LayoutInflater, container: ViewGroup?): View

    protected abstract fun createRichTopComponent(isShowTitle: Boolean): BaseLinkFragment
}

abstract class RichTopComponent : BaseLinkFragment() {
    @JvmField
    protected var mAdapter: RichTopListAdapter? = null
    @JvmField
    protected val mRichTopCore: IRichTopCore = ICoreManagerBase.getCore(IRichTopCore::class.java)
    @JvmField
    protected var mNoticeView: View? = null
    @JvmField
    protected var mHeadView: View? = null
    @JvmField
    protected var mListView: PullToRefreshListView? = null
    @JvmField
    protected var mFootView: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val list = PullToRefreshListView(context).also { mListView = it }.getRefreshableView()
        mNoticeView = TextView(context).apply { text = "榜单规则" }
        if (arguments?.getBoolean("showTitle") == true) {
            mHeadView = TextView(context).apply { text = "贡献榜" }.also { list.addHeaderView(it) }
        }
        mFootView = TextView(context).apply { text = "没有更多了" }.also { list.addFooterView(it) }
        initRichTipListAdapter()
        list.adapter = mAdapter
        checkFooterView()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(mNoticeView)
            addView(mListView)
        }
    }

    protected abstract fun initRichTipListAdapter()

    protected open fun checkFooterView() {}
}

/** Rows of the gift list when showGift, else of the rank list, bound to the item layout's rank, nick and value. */
abstract class RichTopListAdapter(
    context: Context?, private val infoList: List<RichTopInfo>, private val giftInfoList: List<RichTopInfo>, private val showGift: Boolean
) : BaseAdapter() {
    private val inflater = LayoutInflater.from(context)

    abstract fun getItemLayoutResId(): Int

    private val rows get() = if (showGift) giftInfoList else infoList

    override fun getCount() = rows.size

    override fun getItem(position: Int) = rows[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: inflater.inflate(getItemLayoutResId(), parent, false)
        val info = getItem(position)
        view.findViewById<TextView>(R.id.tv_rank)!!.text = info.rank.toString()
        view.findViewById<TextView>(R.id.tv_nick)!!.text = info.nick
        view.findViewById<TextView>(R.id.tv_value)!!.text = info.value.toString()
        return view
    }
}
