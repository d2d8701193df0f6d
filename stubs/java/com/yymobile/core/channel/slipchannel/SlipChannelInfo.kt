// Stand-in for the host's slip-channel entry (the live rooms above and below the current one).
package com.yymobile.core.channel.slipchannel

class SlipChannelInfo(val sid: Long, val ssid: Long, val thumb: String)
