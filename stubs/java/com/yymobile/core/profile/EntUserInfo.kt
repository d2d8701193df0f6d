// Stand-in for the host's ent user info.
package com.yymobile.core.profile

open class EntUserInfo {
    var uid = 0L
}
