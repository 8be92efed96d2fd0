// Stand-in for the IM SDK's signalling listener.
package com.netease.nimlib.sdk.v2.avsignalling;

import com.netease.nimlib.sdk.v2.avsignalling.model.V2NIMSignallingEvent;

import java.util.List;

public interface V2NIMSignallingListener {
    void onOnlineEvent(V2NIMSignallingEvent event);

    void onOfflineEvent(List<V2NIMSignallingEvent> events);
}
