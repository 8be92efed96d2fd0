// Stand-in for the IM SDK's signalling service.
package com.netease.nimlib.sdk.v2.avsignalling;

import com.netease.nimlib.sdk.v2.V2NIMFailureCallback;
import com.netease.nimlib.sdk.v2.V2NIMSuccessCallback;
import com.netease.nimlib.sdk.v2.avsignalling.params.V2NIMSignallingCallSetupParams;
import com.netease.nimlib.sdk.v2.avsignalling.params.V2NIMSignallingRejectInviteParams;

public interface V2NIMSignallingService {
    void callSetup(V2NIMSignallingCallSetupParams params, V2NIMSuccessCallback<Void> success,
            V2NIMFailureCallback failure);

    void rejectInvite(V2NIMSignallingRejectInviteParams params, V2NIMSuccessCallback<Void> success,
            V2NIMFailureCallback failure);

    void addSignallingListener(V2NIMSignallingListener listener);

    void removeSignallingListener(V2NIMSignallingListener listener);
}
