// Stand-in for the IM SDK's signalling channel.
package com.netease.nimlib.sdk.v2.avsignalling.model;

public class V2NIMSignallingChannelInfo {
    private final String channelId;

    public V2NIMSignallingChannelInfo(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelId() {
        return channelId;
    }
}
