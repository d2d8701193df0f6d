/*
 * Holds AR gift and free gift state for the gift UI, fed by events from the plugin_pluginunionlive
 * bus. The constructor binds through the generated event binder, whose dispatch calls
 * onArGiftLockStatus and onFreeGiftGet. These handlers publish to the LiveData fields and record a
 * per-anchor permission flag in anchorPermittedMap. onCleared unbinds the binder.
 */
package com.teldafen.mobile.heytap.gift.vm

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

import com.duowan.mobile.entlive.events.IArGiftClient_onArGiftLockStatus_EventArgs
import com.duowan.mobile.entlive.events.IGiftClient_onFreeGiftGet_EventArgs
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.android.sniper.api.event.EventCompat
import com.yy.mobile.util.log.MLog

class YYGiftComponentViewModel : ViewModel, EventCompat {

    private var mYYGiftComponentViewModelSniperEventBinder: EventBinder? = null

    var anchorPermittedMap: MutableMap<Long, Boolean>

    var mARGiftInfoLiveData:MutableLiveData<ARGiftInfo>
    var mARGiftInfoUpdateLiveData: MutableLiveData<ARGiftUpdate>
    var mUpDataPackageDataLiveData: MutableLiveData<Boolean>

    companion object {
        const val TAG = "YYGiftComponentViewModel"
    }

    constructor():super(){
        onEventBind()
        anchorPermittedMap = HashMap()
        mARGiftInfoLiveData = MutableLiveData<ARGiftInfo>()
        mARGiftInfoUpdateLiveData = MutableLiveData<ARGiftUpdate>()
        mUpDataPackageDataLiveData = MutableLiveData()
    }

    override fun onEventBind() {
        if (mYYGiftComponentViewModelSniperEventBinder == null) {
            // The binder is created on the first call and reused on every later one.
            mYYGiftComponentViewModelSniperEventBinder = `YYGiftComponentViewModel$$EventBinder`()
        }
        mYYGiftComponentViewModelSniperEventBinder!!.bindEvent(this)
    }

    override fun onEventUnBind() {
        if (mYYGiftComponentViewModelSniperEventBinder != null) {
            mYYGiftComponentViewModelSniperEventBinder!!.unBindEvent()
        }
    }

    override fun onCleared() {
        super.onCleared()
        onEventUnBind()
    }

    @BusEvent(busType = 1, busName = "plugin_pluginunionlive", sync = true)
    fun onArGiftLockStatus(busEventArgs: IArGiftClient_onArGiftLockStatus_EventArgs) {
        val type = busEventArgs.mType
        val anchorId = busEventArgs.mAnchorId
        val lockLevel = busEventArgs.mLockLevel
        val levelGiftSetNum = busEventArgs.mCurLevelGiftSetNum
        val extend = busEventArgs.mExtendInfo
        MLog.info(YYGiftComponentViewModel.TAG, "onArGiftLockStatus type:$type, anchorId:$anchorId, lockLevel:$lockLevel, levelGiftSetNum:$levelGiftSetNum, extend:$extend")
        // LiveData.setValue must be called on the main thread, so this handler relies on being
        // delivered there.
        mARGiftInfoLiveData.setValue(ARGiftInfo(type,lockLevel,levelGiftSetNum))
        // An anchor counts as permitted only when extend maps isAnchorPermitted to exactly the
        // string "true". For example, "TRUE", a missing key, or a null or empty extend all store
        // false. A later event for the same anchorId overwrites its entry.
        if (extend != null && !extend.isEmpty()) {
            val isAnchorPermitted = extend["isAnchorPermitted"]
            anchorPermittedMap.put(anchorId, "true" == isAnchorPermitted)
        } else {
            anchorPermittedMap.put(anchorId, false)
        }
    }

    @BusEvent(busType = 1, busName = "plugin_pluginunionlive")
    fun onFreeGiftGet(busEventArgs: IGiftClient_onFreeGiftGet_EventArgs) {
        MLog.info(TAG,"pdateFreeGiftItems:  "+busEventArgs)
        // The value is always true and serves only as a refresh signal; the event's contents reach
        // only the log.
        mUpDataPackageDataLiveData.setValue(true)
    }
}
