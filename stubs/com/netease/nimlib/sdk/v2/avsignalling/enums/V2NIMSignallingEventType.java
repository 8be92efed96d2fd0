// Stand-in for the IM SDK's signalling event type.
package com.netease.nimlib.sdk.v2.avsignalling.enums;

public enum V2NIMSignallingEventType {
    V2NIM_SIGNALLING_EVENT_TYPE_INVITE, V2NIM_SIGNALLING_EVENT_TYPE_CANCEL_INVITE, V2NIM_SIGNALLING_EVENT_TYPE_REJECT,
    V2NIM_SIGNALLING_EVENT_TYPE_ACCEPT, V2NIM_SIGNALLING_EVENT_TYPE_CLOSE
}
