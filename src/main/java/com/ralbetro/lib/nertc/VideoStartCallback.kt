package com.ralbetro.lib.nertc

import app.common.ActivityCounter

class VideoStartCallback : ActivityCounter.ForegroundListener {
    /**
     * Opens the invite screen from the call details held on CallSignalManager, which must already be set.
     */
    override fun onForeground() {
        NertcVideoActivity.start(
            CallSignalManager.context,
            CallSignalManager.requestId,
            CallSignalManager.channelId,
            CallSignalManager.inviterAccountId,
            CallSignalManager.serverExtension,
            CallSignalManager.token
        )
    }

}
