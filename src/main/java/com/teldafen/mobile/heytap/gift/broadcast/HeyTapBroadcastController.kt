/*
 * Shows gift and week-star broadcast banners on top of a host ViewGroup. Bus notices become BCItem
 * entries that are handed to BroadCastMessageMananer. When onBroadCastNotify receives a BCItem, it
 * hides the current banner and shows that item: bcType 0 as a BcAnimationView with a styled
 * SpannableString, bcType 6 by posting the week-star text prepared earlier. The layout behind a
 * ViewStub is inflated lazily by initView, which every bus handler reaches before touching views.
 * A click may offer to switch channel, using bcItem for the same-channel check and channelSid for
 * the join; onPause and onSwipeVertical drop the animation views, and onDestroy also clears ct.
 */
package com.teldafen.mobile.heytap.gift.broadcast

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.duowan.mobile.entlive.events.IGiftClient_onComboAllChannelNotify_EventArgs
import com.duowan.mobile.entlive.events.IMessageQueueClient_onBroadCastNotify_EventArgs
import com.duowan.mobile.entlive.events.ITouchComponentClient_onSwipeVertical_EventArgs
import com.duowan.mobile.entlive.events.IWeekStarClient_onBackWeekStarBroadcast_EventArgs
import com.duowan.mobile.entlive.events.IWeekStarClient_onWeekStarBrocastNotify_EventArgs
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventCompat
import com.yy.entlivedata.EntLiveDataRecorder
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.image.ImageConfig
import com.yy.mobile.image.RecycleImageView
import com.yy.mobile.imageloader.ImageLoader
import com.yy.mobile.imageloader.ImageUtil
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs
import com.yy.mobile.plugin.pluginunionlive.PluginBus
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.fullservicebroadcast.BcAnimationView
import com.yy.mobile.ui.fullservicebroadcast.BroadcastAnimationView
import com.yy.mobile.ui.utils.dialog.DialogLinkManager
import com.yy.mobile.ui.utils.dialog.OkCancelDialog
import com.yy.mobile.ui.utils.dialog.OkCancelDialogListener
import com.yy.mobile.ui.utils.dialog.OkDialog
import com.yy.mobile.util.ResolutionUtils
import com.yy.mobile.util.SafeDispatchHandler
import com.yy.mobile.util.StringUtils
import com.yy.mobile.util.log.MLog
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.channel.ChannelInfo
import com.yymobile.core.gift.GiftConfigParser
import com.yymobile.core.live.LiveCore.JoinChannelIntent
import com.yymobile.core.messagequeue.BCItem
import com.yymobile.core.messagequeue.BroadCastMessageMananer
import com.yymobile.core.pluginsconfig.IPluginPropertyCore
import com.yymobile.core.pluginsconfig.PluginPropertyKey
import com.yymobile.core.statistic.OppoHiidoReport

import java.util.HashMap
import java.util.LinkedList
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * 全屏礼物广播
 */
class HeyTapBroadcastController(mContext: Context, private val viewGroup: ViewGroup) : EventCompat {
    companion object {
        const val TAG = "HeyTapBroadcastController"
    }

    private var paint: Paint? = null
    private var mClearPaint: Paint? = null
    var llRoot: LinearLayout? = null
    private var tvGiftBcInfo: TextView? = null
    private var bcLevel: Int = -1
    private var bcSidText: TextView? = null
    private var bcIconImage: RecycleImageView? = null
    private var recycleImageView: RecycleImageView? = null
    private var isShowing: Boolean = false
    private val list = LinkedList<BCItem>()
    private var mRoot: View? = null
    private val stub: ViewStub
    var ct: Context? = null
    /**
     * Channel of the item last passed to showBroadcast; toChannel joins this, not the channel of
     * bcItem.
     */
    private var channelSid: Long = 0
    private var channelSsid: Long = 0
    private var animator: ValueAnimator? = null
    var bcAnimationView: BcAnimationView? = null
    var broadcastAnimationView: BroadcastAnimationView? = null
    /**
     * Rebuilt as fresh WRAP_CONTENT params in showSvgaBroadcast and onOrientationChanges, then
     * applied to the animation views.
     */
    private var bcLayoutParam: RelativeLayout.LayoutParams? = null

    /**
     * Latest week-star text, built by onWeekStarBrocastNotify and posted by showBroadcast when a
     * bcType 6 item is shown; each new notice replaces it.
     */
    private var weekStarSpannable: SpannableString? = null

    /**
     * onDestroy removes all of its callbacks and messages.
     */
    var handler: Handler = SafeDispatchHandler()

    private var mHeyTapBroadcastControllerSniperEventBinder: `HeyTapBroadcastController$$EventBinder`? = null

    /**
     * The binder is created once and reused; its compareAndSet guard in bindEvent keeps a repeated
     * bind from registering the subscriptions a second time while it stays bound.
     */
    override fun onEventBind() {
        if (mHeyTapBroadcastControllerSniperEventBinder == null) {
            mHeyTapBroadcastControllerSniperEventBinder = `HeyTapBroadcastController$$EventBinder`()
        }
        mHeyTapBroadcastControllerSniperEventBinder!!.bindEvent(this)
    }

    override fun onEventUnBind() {
        mHeyTapBroadcastControllerSniperEventBinder?.unBindEvent()
    }

    /**
     * 当前广播项，点击广播时使用
     */
    var bcItem: BCItem? = null
    private val onClickListener = View.OnClickListener {
        handleBcClick()
    }

    /**
     * The stub holds a slot in viewGroup with the portrait parameters until initView inflates the
     * real layout. addClient here is balanced by removeClient in onDestroy.
     */
    init {
        ct = mContext
        stub = ViewStub(mContext)
        viewGroup.addView(stub, getPortraitLayout())
        ICoreManagerBase.addClient(this)
    }

    /**
     * handle click
     */
    fun handleBcClick() {
        // bcItem is set by onComboAllChannelNotify, not by showBroadcast, so it holds the most
        // recently notified item; before any notice the click is ignored.
        if (bcItem == null) {
            return
        }
        // onDestroy sets ct to null, so a click after that ends here.
        if (ct == null) {
            MLog.info(TAG, "ct == null")
            return
        }
        // The click is reported before any check, so it is counted even when the user is already
        // in that channel or no dialog follows.
        OppoHiidoReport.hiidoReport("10101", "0003", HashMap())
        val dialogLinkManager = DialogLinkManager(ct)
        val currentChannelInfo = ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo()
        // When already in that channel, only an info dialog is shown and no join is offered.
        if (isInThisChannel(currentChannelInfo)) {
            // 是同一个频道
            dialogLinkManager.showDialog(OkDialog("您已在当前直播间", true, true, null))
            return
        }
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug(mRoot, "[view click],level::" + bcItem!!.level + ",bcType::" + bcItem!!.bcType)
        }
        // Only level 3 or 4 items, or bcType 1 items, get the switch prompt; a level 2, bcType 0
        // gift banner does nothing on click beyond the report.
        if (bcItem!!.level == 3 || bcItem!!.level == 4 || bcItem!!.bcType == 1) {
            val listener: OkCancelDialogListener = object : OkCancelDialogListener {
                override fun onOk() {
                    // 切换频道
                    toChannel()
                }

                override fun onCancel() {
                }
            }
            val ckDialog = OkCancelDialog("是否切换频道？", "确定", "取消", true, true, listener)
            dialogLinkManager.showDialog(ckDialog)
        }
    }

    /**
     * 初始化
     */
    fun init() {
        // A ViewStub can be inflated only once, which is why initView calls this only while mRoot
        // is null.
        stub.setLayoutResource(R.layout.layout_broadcast)
        mRoot = stub.inflate()
        if (mRoot != null) {
            // The root starts invisible; in this class only show makes it visible, and
            // onBroadCastNotify hides it before each new item.
            mRoot!!.setVisibility(View.INVISIBLE)
            bcSidText = mRoot!!.findViewById(R.id.tv_combo_channel_sid)
            bcIconImage = mRoot!!.findViewById(R.id.iv_combo_icon)
            llRoot = mRoot!!.findViewById(R.id.ll_root)
            tvGiftBcInfo = mRoot!!.findViewById(R.id.tv_gift_bc_info)
            recycleImageView = mRoot!!.findViewById(R.id.diamond_jump_new)
            paint = Paint()
            mClearPaint = Paint()
            // Params are applied again to the inflated root; getPortraitLayout now also widens
            // llRoot, since llRoot was just found.
            mRoot!!.setLayoutParams(getPortraitLayout())
            // Root, jump image and banner share onClickListener, so every tap goes through
            // handleBcClick.
            mRoot!!.setOnClickListener(onClickListener)
            if (recycleImageView != null) {
                recycleImageView!!.setOnClickListener(onClickListener)
            }
        }
    }

    /**
     * 按需初始化视图，成功时返回 true
     */
    fun initView(): Boolean {
        // Returns true once mRoot exists; if inflation throws, the error is logged, false is
        // returned and the calling handler drops its event.
        if (mRoot == null) {
            try {
                init()
                return true
            } catch (throwable: Throwable) {
                MLog.error(
                        TAG,
                        "[DiamondBroadcastViewController],onEntertaimentTemplateInit,error!$throwable")
                return false
            }
        }
        return true
    }

    fun addDiamondBroadcast(fromNick: String, type: Int, num: Int, comboNum: Int, level: Int,
                                 sid: Long, bcType: Int, toNick: String, desc: String,
                                 extendInfo: Map<String, String>?) {
        val item = BCItem(fromNick, type, num, comboNum, level, sid, bcType, toNick, desc, extendInfo)
        // bcType 3 items get a time of 14000 and every other type 8000; the value travels with the
        // item to showBroadcast.
        if (bcType == 3) {
            item.time = 14000
        } else {
            item.time = 8000
        }
        // The item is not shown here; onBroadCastNotify is where a BCItem gets displayed.
        BroadCastMessageMananer.newInstance().addBroadCastEntity(item)
    }

    @BusEvent(busType = 1, busName = "plugin_pluginunionlive", sync = true)
    fun onBroadCastNotify(busEventArgs: IMessageQueueClient_onBroadCastNotify_EventArgs) {
        // mEntity is either a BCItem to display or, with its end flag set, a signal to clear the
        // banner.
        val mEntity = busEventArgs.mEntity
        if (!initView()) {
            return
        }
        // Both animation views and the root are hidden before the new item is shown, so only the
        // new item ends up visible.
        if (mEntity is BCItem) {
            // 播放消息队列
            if (bcAnimationView != null) {
                bcAnimationView!!.setVisibility(View.INVISIBLE)
            }
            if (broadcastAnimationView != null) {
                broadcastAnimationView!!.setVisibility(View.INVISIBLE)
            }
            MLog.info("devlog01", "handleMessage  BCItem : $mEntity")
            hide()
            showBroadcast(mEntity.topAsid, mEntity.fromNick, mEntity.type, mEntity.num, mEntity.comboNum, mEntity.level, mEntity.sid, mEntity.bcType, mEntity.toNick, mEntity.desc, mEntity.extendInfo, mEntity.time, mEntity)
        } else if (mEntity != null && mEntity.end) {
            // 结束消息队列
            if (bcAnimationView != null) {
                bcAnimationView!!.setVisibility(View.INVISIBLE)
            }
            if (broadcastAnimationView != null) {
                broadcastAnimationView!!.setVisibility(View.INVISIBLE)
            }
            hide()
        }
    }

    /**
     * Example: bcItem sid 100 with ssid 0 against topASid 100 gives true whatever the sub channel;
     * with ssid 7 it also needs subSid 7. A null bcItem or channelInfo gives false.
     */
    private fun isInThisChannel(channelInfo: ChannelInfo?): Boolean {
        var isInChannel = false
        if (bcItem != null && channelInfo != null) {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug(TAG, "view click@@@@:sid = " + channelInfo.topASid + ", ssid = " + channelInfo.subSid)
            }
            isInChannel = bcItem!!.sid == channelInfo.topASid
            if (bcItem!!.ssid > 0) {
                isInChannel = isInChannel && bcItem!!.ssid == channelInfo.subSid
            }
        }
        return isInChannel
    }

    /**
     * 进入广播所在的频道
     */
    private fun toChannel() {
        val pluginPropertyCore: IPluginPropertyCore = ICoreManagerBase.getCore(IPluginPropertyCore::class.java)
        // The config flag defaults to false, so by default the top channel is joined with sub sid
        // 0.
        val isUseSubSid = pluginPropertyCore.getCustomerConfig(PluginPropertyKey.ComboAllChannelNotifyToSubSid.getKey(), false) as Boolean
        JoinChannelIntent.instance(channelSid, if (isUseSubSid) channelSsid else 0L).build().joinChannel(ct)
    }

    private fun showSvgaBroadcast(fromName: String, giftType: Int, num: Int, comboNum: Int, level: Int,
                                       sid: Long, bcType: Int, toNick: String, target: String, extendInfo: Map<String, String>) {
        var level = level
        // Only bcType 0 is drawn here; for any other type the method does nothing.
        if (bcType == 0) {
            // Levels below 2 are raised to 2, so they take the level 2 colours in
            // getGiftSpannableString.
            if (level < 2) {
                level = 2
            }
            // Example: num 10 and comboNum 3 give "10x3组".
            val comboNumStr = "" + num + "x" + comboNum + "组"
            val giftIconUrl: String
            val contains = extendInfo.containsKey("GIFT_PICURL")
            // A GIFT_PICURL entry in extendInfo wins over the configured icon for giftType; a null
            // value under that key becomes an empty URL.
            if (contains) {
                giftIconUrl = extendInfo["GIFT_PICURL"] ?: ""
            } else {
                val giftConfigParser = GiftConfigParser.getInstance()
                giftIconUrl = giftConfigParser.getGiftIconPath(giftType)
            }
            MLog.info(TAG, "isContainsKey:$contains giftIconUrl:$giftIconUrl")

            // The icon slot is 16dp square, and the default gift drawable stands in until the real
            // bitmap is available.
            val s = getGiftSpannableString(level, fromName, giftIconUrl, comboNumStr,
                    ResolutionUtils.convertDpToPixel(16f, BasicConfig.getInstance().getAppContext()).toInt(),
                    ResolutionUtils.convertDpToPixel(16f, BasicConfig.getInstance().getAppContext()).toInt(),
                    R.drawable.lr_ic_default_gift, toNick)
            // The banner view is dropped by onPause, onDestroy and onSwipeVertical, so it is
            // created again here on the next broadcast.
            if (bcAnimationView == null) {
                bcAnimationView = BcAnimationView(ct)
                viewGroup.addView(bcAnimationView)
                if (bcAnimationView?.getBanner() != null) {
                    bcAnimationView?.getBanner()?.setOnClickListener(onClickListener)
                }
            }
            bcAnimationView?.setBannerData(level, sid, s)
            bcAnimationView?.play()
            bcLayoutParam = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            bcAnimationView?.setLayoutParams(bcLayoutParam)
            bcAnimationView?.setVisibility(View.VISIBLE)
        }
    }

    fun showBroadcast(topASid: Long, fromName: String, giftType: Int, num: Int,
                      comboNum: Int, level: Int, sid: Long, bcType: Int, toNick: String, target: String,
                      extendInfo: Map<String, String>,
                      time: Int, item: BCItem) {
        // channelSsid is reset for every item and stays 0 unless subch holds only digits: "25"
        // gives 25, while "2a" or a missing key leaves 0.
        isShowing = true
        channelSid = sid
        channelSsid = 0

        val strSubCh = extendInfo["subch"]
        if (!TextUtils.isEmpty(strSubCh) && TextUtils.isDigitsOnly(strSubCh!!)) {
            channelSsid = strSubCh.toLong()
        }
        // The jump image is hidden for every item, whatever its type.
        if (recycleImageView != null) {
            if (recycleImageView!!.getVisibility() != View.GONE) {
                recycleImageView!!.setVisibility(View.GONE)
            }
        }
        // Types other than 0 and 6 only update the channel fields and hide the jump image.
        when (bcType) {
            0 -> {
                if (level == 2 || level == 3) { //礼物广播
                    EntLiveDataRecorder.getInstance().record("key_gift_broadcast")
                } else if (level == 4) { //平台礼物广播
                    EntLiveDataRecorder.getInstance().record("key_platform_gift_broadcast")
                }
                showSvgaBroadcast(fromName, giftType, num, comboNum, level, sid, bcType, toNick, target, extendInfo)
            }

            // bcType 6 items carry no text of their own; the stored week-star spannable is posted
            // instead, and nothing is posted if none has been built yet.
            6 -> if (weekStarSpannable != null) {
                PluginBus.get().post(IWeekStarClient_onBackWeekStarBroadcast_EventArgs(weekStarSpannable!!))
            }
        }
    }

    /**
     * 得到礼物样式
     */
    private fun getGiftSpannableString(level: Int, nick: String?, giftUrl: String, countInfo: String,
                                            width: Int, height: Int, defaultImgResId: Int, toNick: String?): SpannableString {
        var nick = nick
        var toNick = toNick

        if (nick == null) {
            nick = ""
        }
        if (toNick == null) {
            toNick = ""
        }
        // Names are cut to 7 characters, so "Alexander" becomes "Alexand"; unlike the week-star
        // path, no ellipsis is added.
        if (nick.length >= 7) {
            nick = nick.substring(0, 7)
        }
        if (toNick.length >= 7) {
            toNick = toNick.substring(0, 7)
        }

        // Layout is space, nick, space, 送给, space, toNick, space, gift placeholder, space, count.
        // With nick "Ann" and toNick "Bo" the text is " Ann 送给 Bo gift 10x3组", and toNick starts
        // at 5 + 3 = 8.
        val txtString = " " + nick + " " + "送给" + " " + toNick + " " + "gift" + " " + countInfo
        val sp = SpannableString(txtString)
        var nickNameColor = 0x0
        var sendColor = 0x0
        var countColor = 0x0
        // Level 2 uses the _3 colour set and level 4 the _1 set; any other level leaves all three
        // colours at 0x0.
        if (level == 2) {//第三档礼物
            nickNameColor = ct!!.resources.getColor(R.color.sender_color_3)
            sendColor = ct!!.resources.getColor(R.color.send_txt_color_3)
            countColor = ct!!.resources.getColor(R.color.countinfo_color_3)
        } else if (level == 3) {//第二挡礼物
            nickNameColor = ct!!.resources.getColor(R.color.sender_color_2)
            sendColor = ct!!.resources.getColor(R.color.send_txt_color_2)
            countColor = ct!!.resources.getColor(R.color.countinfo_color_2)
        } else if (level == 4) {
            nickNameColor = ct!!.resources.getColor(R.color.sender_color_1)
            sendColor = ct!!.resources.getColor(R.color.send_txt_color_1)
            countColor = ct!!.resources.getColor(R.color.countinfo_color_1)
        }
        // The count colour covers everything after the leading space; the nick and 送给 spans added
        // later sit on top of it within their own ranges.
        sp.setSpan(ForegroundColorSpan(countColor),
                1, txtString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (nick.length > 0) {
            sp.setSpan(ForegroundColorSpan(nickNameColor),
                    1, nick.length + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (toNick.length > 0) {
            sp.setSpan(ForegroundColorSpan(nickNameColor),
                    5 + nick.length, 5 + nick.length + toNick.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        val p = Pattern.compile("送给")

        val m = p.matcher(txtString)
        while (m.find()) {
            sp.setSpan(ForegroundColorSpan(sendColor), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        val p1 = Pattern.compile("gift")
        val m1 = p1.matcher(txtString)
        val config = ImageConfig(width, height)
        // A cached icon is used at once; otherwise the default drawable fills the slot and the
        // real bitmap loads in the background.
        var bitmapDrawable: Drawable? = ImageLoader.getBitmapFromCache(giftUrl, config)
        if (bitmapDrawable == null) {
            bitmapDrawable = ImageUtil.getBitmapDrawableFromResource(width, height, defaultImgResId)
            ImageLoader.loadBitmap(BasicConfig.getInstance().getAppContext(), giftUrl, object : ImageLoader.BitmapLoadListener {
                override fun onLoadFailed(e: Exception) {}

                // On load, the bitmap is cached and new ImageSpans are laid over the gift
                // placeholder of this same sp, then the banner is refreshed; a failed load keeps
                // the default drawable.
                override fun onResourceReady(bitmap: Bitmap?) {
                    if (bitmap != null) {
                        val drawable = BitmapDrawable(BasicConfig.getInstance().getAppContext().getResources(), bitmap)
                        ImageLoader.addBitmapToCache(giftUrl, drawable, config)
                        drawable.setBounds(0, 0, width, height)
                        val m = p1.matcher(txtString)
                        while (m.find()) {
                            sp.setSpan(ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                        if (bcAnimationView != null) {
                            bcAnimationView!!.updateBannerSpan(sp)
                        }
                    }
                }
            })
        }
        // Bounds must be set before the ImageSpan is built, because ImageSpan sizes itself from
        // the drawable bounds.
        bitmapDrawable!!.setBounds(0, 0, width, height)

        while (m1.find()) {
            sp.setSpan(ImageSpan(bitmapDrawable, ImageSpan.ALIGN_BOTTOM), m1.start(), m1.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return sp
    }

    fun getPortraitLayout(): RelativeLayout.LayoutParams {
        val tempPp = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // 48dp below the top of viewGroup; onJoinChannelSuccess reapplies the same margin.
        tempPp.topMargin = ResolutionUtils.convertDpToPixel(48f, ct).toInt()
        // Once the root is inflated, each call also widens llRoot to MATCH_PARENT as a side
        // effect.
        if (llRoot != null) {
            val layoutParams = llRoot!!.getLayoutParams() as RelativeLayout.LayoutParams
            llRoot!!.setMinimumWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        }

        return tempPp
    }

    /**
     * 替换描述中的占位符，并去掉 yy:// 链接及其后的内容
     *
     * @param target
     * @param toNick
     * @param chId
     * @param left
     */
    private fun getTargetDesc(target: String, toNick: String, chId: String, left: String?): String {
        var result = target.replace("[name]", toNick)
        result = result.replace("[short_chId]", chId)
        // A null left keeps any [left] placeholder in the text.
        if (left != null) {
            result = result.replace("[left]", left)
        }
        if (result.contains("yy://")) {
            //去掉超链接
            val index = result.indexOf("yy://")
            result = result.substring(0, index)
        }
        return result
    }

    @BusEvent(busType = 1, busName = "plugin_pluginunionlive")
    fun onComboAllChannelNotify(busEventArgs: IGiftClient_onComboAllChannelNotify_EventArgs) {
        val fromNick = busEventArgs.mFromNick
        val type = busEventArgs.mType
        val num = busEventArgs.mNum
        val comboNum = busEventArgs.mComboNum
        val comboLevel = busEventArgs.mComboLevel
        val shortCh = busEventArgs.mShortCh
        val bcType = busEventArgs.mBcType
        val toNick = busEventArgs.mToNick
        val toUid = busEventArgs.mToUid
        val extendInfo = busEventArgs.mExtendInfo
        onComboAllChannelNotify(fromNick, type, num, comboNum, comboLevel, shortCh, bcType, toNick, toUid, extendInfo)
    }

    fun onComboAllChannelNotify(fromNick: String, type: Int, num: Int,
                                     comboNum: Int, comboLevel: Int, shortCh: Int, bcType: Int,
                                     toNick: String, toUid: Long, extendInfo: Map<String, String>?) {
        if (!initView()) {
            return
        }
        MLog.info(TAG, "[]onComboAllChannelNotify nick: " + fromNick + " level: " + comboLevel + " sid: " + shortCh +
                " bcType: " + bcType +
                ",toNick::" + toNick, ",toUid" + toUid + ",extendInfo:" + extendInfo)
        var target = ""
        // The description is built only when extendInfo exists and bcType is not 0, 4, 5 or 6; for
        // those types target stays empty.
        if (extendInfo != null && bcType != 0 && bcType != 4 && bcType != 5 && bcType != 6) {
            val name = extendInfo["name"]
            val shortChId = extendInfo["ch_id"]
            val left = extendInfo["left"]
            val desc = extendInfo["desc"]
            target = getTargetDesc(desc ?: "", name ?: "", shortChId ?: "", left)
        }
        // bcItem is replaced on every notice before the item is queued, so the click handler
        // compares against this newest item.
        bcItem = BCItem(fromNick, type, num, comboNum, comboLevel, shortCh.toLong(), bcType, toNick, target, extendInfo)
        addDiamondBroadcast(fromNick, type, num, comboNum, comboLevel, shortCh.toLong(), bcType, toNick, target, extendInfo)

    }

    @BusEvent(sync = true)
    fun onJoinChannelSuccess(busEventArgs: IChannelLinkClient_onJoinChannelSuccess_EventArgs) {
        if (!initView()) {
            return
        }
        // Changes the root's existing params in place to restore the 48dp top margin after a
        // channel join.
        val layoutParams = mRoot!!.getLayoutParams() as RelativeLayout.LayoutParams
        layoutParams.topMargin = ResolutionUtils.convertDpToPixel(48f, ct).toInt()
    }

    fun show() {
        if (mRoot != null) {
            mRoot!!.setVisibility(View.VISIBLE)
        }
    }

    fun hide() {
        if (mRoot != null) {
            mRoot!!.setVisibility(View.INVISIBLE)
        }
    }

    /**
     * isLandscape is only logged; both orientations get the portrait layout.
     */
    fun onOrientationChanges(isLandscape: Boolean) {
        if (mRoot == null) {
            // Before inflation only the stub's params are updated, keeping its slot in viewGroup.
            stub.setLayoutParams(getPortraitLayout())
            return
        }
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("devlog02", "orientationChange come on::isLandscape::$isLandscape")
        }
        mRoot!!.setLayoutParams(getPortraitLayout())
        bcLayoutParam = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        bcAnimationView?.setLayoutParams(bcLayoutParam)
        broadcastAnimationView?.setLayoutParams(bcLayoutParam)
    }

    fun onPause() {
        // The animation views are detached, destroyed and dropped so the next broadcast recreates
        // them.
        if (bcAnimationView != null) {
            viewGroup.removeView(bcAnimationView)
            bcAnimationView!!.onDestroy()
            bcAnimationView = null
        }
        if (broadcastAnimationView != null) {
            viewGroup.removeView(broadcastAnimationView)
            broadcastAnimationView!!.onDestroy()
            broadcastAnimationView = null
        }
        // Unlike onDestroy, this keeps the message manager, the core client registration and ct.
        isShowing = false
    }

    /**
     * Does what onPause does, then stops a running animator, clears the handler, unregisters the
     * core client, clears ct and calls onDisponse on the message manager.
     */
    fun onDestroy() {
        if (bcAnimationView != null) {
            viewGroup.removeView(bcAnimationView)
            bcAnimationView!!.onDestroy()
            bcAnimationView = null
        }
        if (broadcastAnimationView != null) {
            viewGroup.removeView(broadcastAnimationView)
            broadcastAnimationView!!.onDestroy()
            broadcastAnimationView = null
        }
        if (animator != null && animator!!.isRunning()) {
            animator!!.end()
        }
        list.clear()
        isShowing = false
        handler.removeCallbacksAndMessages(null)
        ICoreManagerBase.removeClient(this)
        ct = null
        BroadCastMessageMananer.newInstance().onDisponse()
    }

    @BusEvent(sync = true)
    fun onSwipeVertical(busEventArgs: ITouchComponentClient_onSwipeVertical_EventArgs) {
        if (!initView()) {
            return
        }
        // onDisponse is called only when an animation view exists, once for each view present, so
        // a swipe with no banner view leaves the manager untouched.
        if (bcAnimationView != null) {
            if (list.size > 0) {
                list.clear()
            }
            BroadCastMessageMananer.newInstance().onDisponse()
            viewGroup.removeView(bcAnimationView)
            bcAnimationView!!.onDestroy()
            bcAnimationView = null
        }
        if (broadcastAnimationView != null) {
            if (list.size > 0) {
                list.clear()
            }
            BroadCastMessageMananer.newInstance().onDisponse()
            viewGroup.removeView(broadcastAnimationView)
            broadcastAnimationView!!.onDestroy()
            broadcastAnimationView = null
        }
    }

    @BusEvent(busType = 1, busName = "plugin_pluginunionlive", sync = true)
    fun onWeekStarBrocastNotify(busEventArgs: IWeekStarClient_onWeekStarBrocastNotify_EventArgs) {
        val cid = busEventArgs.mCid
        val subcid = busEventArgs.mSubcid
        val anchorNick = busEventArgs.mAnchordNick
        val iconUrl = busEventArgs.mIconUrl
        val textInfo = busEventArgs.mTextInfo
        val extendInfo = busEventArgs.mExtendInfo
        onWeekStarBrocastNotify(cid, subcid, anchorNick, iconUrl, textInfo, extendInfo)
    }

    fun onWeekStarBrocastNotify(cid: Long, subcid: Long, anchorNick: String,
                                iconUrl: String, textInfo: String, extendInfo: Map<String, String>) {
        var anchorNick = anchorNick
        if (!initView()) {
            return
        }
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("devlog02", "[onWeekStarBrocastNotify],cid::$cid,anchorNick::$anchorNick")
        }

        // Long names are cut to 7 characters plus "...", so "Alexander" becomes "Alexand..."; the
        // cut happens before the empty-text check.
        if (!TextUtils.isEmpty(anchorNick) && anchorNick.length > 7) {
            anchorNick = anchorNick.substring(0, 7) + "..."
        }
        if (TextUtils.isEmpty(textInfo)) {
            return;
        }
        // cid goes through its string form to an Int for the #cid# placeholder.
        weekStarSpannable = weekStarSpannable(StringUtils.safeParseInt(cid.toString()), anchorNick, iconUrl, textInfo, extendInfo)
    }

    private fun weekStarSpannable(cid: Int, anchorNick: String, iconUrl: String, textInfo: String, extendInfo: Map<String, String>): SpannableString {
        var textInfo = textInfo
        // #cid# is replaced first and #nick_name# second; quoteReplacement keeps dollar signs or
        // backslashes in a nick literal.
        var pattern = Pattern.compile("#cid#")
        var matcher = pattern.matcher(textInfo)
        val extend = matcher.replaceAll(cid.toString())
        pattern = Pattern.compile("#nick_name#")
        matcher = pattern.matcher(extend)
        textInfo = matcher.replaceAll(Matcher.quoteReplacement(anchorNick))
        val sp = SpannableString(textInfo)

        val iconTxtColor: Int? = ct?.resources?.getColor(R.color.font_color_10)
        val nickNameColor: Int? = ct?.resources?.getColor(R.color.social_color_10)

        // The base colour starts at index 1, so the first character keeps the default colour.
        sp.setSpan(ForegroundColorSpan(iconTxtColor
                ?: 0x0), 1, textInfo.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // 昵称在替换 #cid# 后的模板中的位置，加上之前各个昵称替换后的长度变化，即为替换后最后一个昵称的起点
        var nickStart = extend.lastIndexOf("#nick_name#")
        // With template "#cid# #nick_name#", cid 88 and nick "Bob", extend is "88 #nick_name#" and
        // the nick span runs 3 to 6. Earlier occurrences are replaced before measuring the offset.
        if (nickStart >= 0) {
            nickStart = extend.substring(0, nickStart).replace("#nick_name#", anchorNick).length
            sp.setSpan(ForegroundColorSpan(nickNameColor
                    ?: 0x0), nickStart,
                    nickStart + anchorNick.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }


        // Without an icon URL, the bcType 6 item is queued at once and the text gets no image
        // span.
        if (TextUtils.isEmpty(iconUrl)) {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug("devlog02", "[onWeekStarBrocastNotify],iconUrl empty::")
            }

            // The week-star notice enters the queue through onComboAllChannelNotify with -1 gift
            // fields and bcType 6, so no description is built for it.
            onComboAllChannelNotify("weekstar_broadcast", -1, -1, -1, -1, cid, 6,
                    anchorNick, 0, extendInfo)
            return sp
        } else {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug("devlog02", "[onWeekStarBrocastNotify],iconUrl not empty::")
            }

        }
        val p1 = Pattern.compile("#icon_url#")
        val m1 = p1.matcher(textInfo)
        val width = ResolutionUtils.convertDpToPixel(16f, ct).toInt()
        val height = ResolutionUtils.convertDpToPixel(16f, ct).toInt()
        val config = ImageConfig(width, height)
        var bitmapDrawable: Drawable? = ImageLoader.getBitmapFromCache(iconUrl, config)
        // Not cached: the default drawable fills #icon_url# now, and the item is queued only after
        // the load succeeds; a failed load just logs and queues nothing.
        if (bitmapDrawable == null) {
            bitmapDrawable = ImageUtil.getBitmapDrawableFromResource(width, height, R.drawable.lr_ic_default_gift)
            ImageLoader.loadBitmap(BasicConfig.getInstance().getAppContext(), iconUrl, object : ImageLoader.BitmapLoadListener {
                override fun onLoadFailed(e: Exception) {
                    if (MLog.isLogLevelAboveDebug()) {
                        MLog.debug("DiamondBroadcastViewController", "[onErrorResponse],error::$e")
                    }
                }

                override fun onResourceReady(bitmap: Bitmap?) {
                    if (bitmap != null) {
                        val drawable = BitmapDrawable(BasicConfig.getInstance().getAppContext().getResources(), bitmap)
                        ImageLoader.addBitmapToCache(iconUrl, drawable, config)
                        drawable.setBounds(0, 0, width, height)
                        val m = p1.matcher(textInfo)
                        while (m.find()) {
                            sp.setSpan(ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                        if (MLog.isLogLevelAboveDebug()) {
                            MLog.debug("devlog02", "[onWeekStarBrocastNotify],iconUrl not empty onRespone::")
                        }

                        onComboAllChannelNotify("weekstar_broadcast", -1, -1, -1, -1,
                                cid, 6,
                                anchorNick, 0, extendInfo)
                    }
                }
            })
        } else {
            if (MLog.isLogLevelAboveDebug()) {
                MLog.debug("devlog02", "else--[onWeekStarBrocastNotify],iconUrl not empty")
            }

            // Cached icon: the item is queued at once, and the span below uses the cached
            // drawable.
            onComboAllChannelNotify("weekstar_broadcast", -1, -1, -1, -1,
                    cid, 6,
                    anchorNick, 0, extendInfo)

        }
        bitmapDrawable!!.setBounds(0, 0, width, height)

        while (m1.find()) {
            sp.setSpan(ImageSpan(bitmapDrawable, ImageSpan.ALIGN_BOTTOM), m1.start(), m1.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return sp
    }
}
