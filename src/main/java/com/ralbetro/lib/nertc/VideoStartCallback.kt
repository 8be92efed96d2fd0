package com.ralbetro.lib.nertc

import app.common.ActivityCounter

class VideoStartCallback : ActivityCounter.ForegroundListener {
    /**
     * Opens the invite screen from the call details held on LibNertc, which must already be set.
     */
    override fun onForeground() {
        NertcVideoActivity.InviteLauncher.start(
            LibNertc.context,
            LibNertc.requestId,
            LibNertc.channelId,
            LibNertc.inviterAccountId,
            LibNertc.serverExtension,
            LibNertc.token
        )
    }

}
