// Stand-in for the host's banner info, as a banner broadcast carries it.
package com.yy.mobile.ui.banner

class BannerInfo {
    var sid = 0L
    var ssid = 0L
    var fullService = 0
    var streamerType = 0
    var icon = ""
    var url = ""
    var align = 0
    var yyMobileUrl = ""
    var actionType = 0
    var content = ""
}
