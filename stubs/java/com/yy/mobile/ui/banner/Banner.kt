// Stand-in for the host's banner: the banner info a broadcast carries, and the receiver that takes the banners
// posted while a live room is open (the host's banner UI is not rebuilt: each one is logged).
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
