// Stand-in for the IM SDK's signalling CallSetup parameters.
package com.netease.nimlib.sdk.v2.avsignalling.params;

public class V2NIMSignallingCallSetupParams {
    private final String channelId;
    private final String callerAccountId;
    private final String requestId;

    public V2NIMSignallingCallSetupParams(String channelId, String callerAccountId, String requestId) {
        this.channelId = channelId;
        this.callerAccountId = callerAccountId;
        this.requestId = requestId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getCallerAccountId() {
        return callerAccountId;
    }

    public String getRequestId() {
        return requestId;
    }
}
