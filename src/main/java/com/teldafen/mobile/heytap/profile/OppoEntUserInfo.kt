package com.teldafen.mobile.heytap.profile

import com.yymobile.core.profile.EntUserInfo

/**
 * Ent user info with the fields the plug-in shows: nick, gender (1 is male) and avatar.
 */
class OppoEntUserInfo : EntUserInfo() {
    var nickName = ""
    var gender = 0
    var logo = ""
}
