// Stand-in for the IM SDK's signalling event.
package com.netease.nimlib.sdk.v2.avsignalling.model;

import com.netease.nimlib.sdk.v2.avsignalling.enums.V2NIMSignallingEventType;

public class V2NIMSignallingEvent {
    private final V2NIMSignallingEventType eventType;
    private final V2NIMSignallingChannelInfo channelInfo;
    private final String operatorAccountId;
    private final String inviterAccountId;
    private final String inviteeAccountId;
    private final String requestId;
    private final String serverExtension;

    public V2NIMSignallingEvent(V2NIMSignallingEventType eventType, String channelId, String operatorAccountId,
            String inviterAccountId, String inviteeAccountId, String requestId, String serverExtension) {
        this.eventType = eventType;
        this.channelInfo = new V2NIMSignallingChannelInfo(channelId);
        this.operatorAccountId = operatorAccountId;
        this.inviterAccountId = inviterAccountId;
        this.inviteeAccountId = inviteeAccountId;
        this.requestId = requestId;
        this.serverExtension = serverExtension;
    }

    public V2NIMSignallingEventType getEventType() {
        return eventType;
    }

    public V2NIMSignallingChannelInfo getChannelInfo() {
        return channelInfo;
    }

    public String getOperatorAccountId() {
        return operatorAccountId;
    }

    public String getInviterAccountId() {
        return inviterAccountId;
    }

    public String getInviteeAccountId() {
        return inviteeAccountId;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getServerExtension() {
        return serverExtension;
    }
}
