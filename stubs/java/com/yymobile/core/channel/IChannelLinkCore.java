// Stand-in for the host's channel link core.
package com.yymobile.core.channel;

import com.yymobile.core.IBaseCore;

public interface IChannelLinkCore extends IBaseCore {
    ChannelState getChannelState();

    ChannelInfo getCurrentChannelInfo();

    /** The uid of the anchor on the top mic. */
    long getCurrentTopMicId();

    boolean isGameTeplate();

    void joinChannel(long sid, long ssid);

    void leaveChannel();
}
