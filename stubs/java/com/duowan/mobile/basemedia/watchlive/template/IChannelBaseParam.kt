// Stand-in for the host's live-room parameters.
package com.duowan.mobile.basemedia.watchlive.template

interface IChannelBaseParam
