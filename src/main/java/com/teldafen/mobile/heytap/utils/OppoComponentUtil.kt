/*
 * Opens the private chat dialog for a uid. The shared AbstractPrivateIsShowTag flag allows only
 * one dialog at a time. The flag is set before the component is built, so later calls return early
 * while it stays true.
 */
package com.teldafen.mobile.heytap.utils

import android.support.v4.app.FragmentManager
import com.teldafen.mobile.heytap.privatechat.OppoPrivateChatComponent
import com.yy.mobile.ui.privatechat.AbstractPrivateChatComponent
import com.yy.mobile.ui.privatechat.uicore.IPrivateChatCore
import com.yymobile.core.ICoreManagerBase

object OppoComponentUtil {

    fun showPrivateChatComponent(fragmentManager: FragmentManager?, uid: Long) {
        if (AbstractPrivateChatComponent.AbstractPrivateIsShowTag) return
        AbstractPrivateChatComponent.AbstractPrivateIsShowTag = true
        val privateChatComponent = OppoPrivateChatComponent()
        if (privateChatComponent.isAdded) {
            return
        }
        // 初始化对话框"私聊界面"
        privateChatComponent.initData(ICoreManagerBase.getCore(IPrivateChatCore::class.java).lastChannelOneChat0neMessage, uid)
        privateChatComponent.show(fragmentManager, "OppoPrivateChatComponent")
    }
}
