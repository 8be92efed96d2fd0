/*
 * Holds the server data for one audio/video call invite; reading any lateinit field before it is
 * set throws.
 */
package app.call

import com.ralbetro.lib.nertc.bean.SampleInfo

class CallInviteInfo {          //音视频邀请服务端信息
    lateinit var requestId: String
    lateinit var channelId: String
    lateinit var serverExtension: String
    lateinit var inviterAccountId: String
    internal lateinit var sampleInfo: SampleInfo
    lateinit var userToken: String
    var hasAccept: Boolean = false
}
