/*
 * Builds a JSON string with anchor name, sex and avatar from an OppoEntUserInfo. Gender 1 maps to
 * 男 and any other value maps to 女. A null user or any other EntUserInfo type gives an empty
 * string.
 */
package com.teldafen.mobile.heytap.utils

import com.teldafen.mobile.heytap.profile.OppoEntUserInfo
import com.yymobile.core.profile.EntUserInfo
import org.json.JSONObject

object OPUserInfoUtil {

    fun genUserExtendInfoJson(userInfo: EntUserInfo?): String {
        (userInfo as? OppoEntUserInfo)?.let {
            // 昵称由用户填写，需转义后再拼入 JSON
            return "{\"anchorName\":${JSONObject.quote(it.nickName)},\"anchorSex\":\"${if (it.gender == 1) "男" else "女"}\",\"anchorAvatar\":\"${it.logo}\"}"
        }
        return ""
    }
}
