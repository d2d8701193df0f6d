// Stand-in for the host's ent-live event args.
package com.duowan.mobile.entlive.events

import android.text.SpannableString
import com.yymobile.core.messagequeue.BroadCastEntity

class IArGiftClient_onArGiftLockStatus_EventArgs(
    val mType: Int, val mAnchorId: Long, val mLockLevel: Int, val mCurLevelGiftSetNum: Int, val mExtendInfo: Map<String, String>?
)

class IGiftClient_onFreeGiftGet_EventArgs

class IGiftClient_onComboAllChannelNotify_EventArgs(
    val mFromNick: String, val mType: Int, val mNum: Int, val mComboNum: Int, val mComboLevel: Int, val mShortCh: Int,
    val mBcType: Int, val mToNick: String, val mToUid: Long, val mExtendInfo: Map<String, String>?
)

class IMessageQueueClient_onBroadCastNotify_EventArgs(val mEntity: BroadCastEntity?)

class ITouchComponentClient_onSwipeVertical_EventArgs

class IWeekStarClient_onWeekStarBrocastNotify_EventArgs(
    val mCid: Long, val mSubcid: Long, val mAnchordNick: String, val mIconUrl: String, val mTextInfo: String,
    val mExtendInfo: Map<String, String>
)

class IWeekStarClient_onBackWeekStarBroadcast_EventArgs(val mSpannable: SpannableString)
