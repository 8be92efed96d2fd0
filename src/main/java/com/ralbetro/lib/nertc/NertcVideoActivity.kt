/*
 * Runs the incoming audio/video call screen. The companion helpers pack the call parameters into
 * Intent extras. handleIntent copies them into the shared CallInviteInfo, turns the server
 * extension JSON into the caller's display data, starts the repeating ring timer and wires the
 * invite and in-call views. Clicks on the controls go to listener objects built from this activity
 * and an index, and acceptInvite asks for microphone and camera before accepting.
 * CallSignalManager flags gate the flow: handleIntent proceeds only while callActive is set, Back
 * closes the page only once callEnded is set, and onDestroy stops the timers, tears down the
 * engine and resets those flags.
 */
package com.ralbetro.lib.nertc

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.addCallback
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import app.call.ButtonClickListener
import app.call.CallInviteInfo
import app.call.CallScreenBinder
import app.call.CloseCallScreenTask
import app.call.NertcVideoPresenter
import app.call.VibrateRingTask
import app.call.ViewClickListener
import app.common.StatusBarHelper
import app.permission2.PermissionRequester
import app.permission2.TipsPermissionInterceptor
import com.ralbetro.lib.nertc.bean.SampleInfo
import com.ralbetro.lib.nertc.bean.ServerExtension
import com.google.gson.Gson
import com.netease.lava.nertc.sdk.video.NERtcVideoView
import com.netease.nimlib.apm.event.CallCleanupTask
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import java.util.Timer

/**
 * 音视频通话 Activity。
 */
class NertcVideoActivity : ComponentActivity() {

    /**
     * One instance for the activity's lifetime, and the lazy presenter receives this same
     * reference. handleIntent overwrites its fields on every launch or new intent instead of
     * replacing the object.
     */
    private val invite: CallInviteInfo = CallInviteInfo()
    /**
     * Built on first access, which in handleIntent happens only after the callActive check;
     * onDestroy also reads it to stop the timers and release the engine.
     */
    val presenter: NertcVideoPresenter by lazy { NertcVideoPresenter(this, invite) }
    /**
     * These two are fallbacks for handleIntent when sampleInfo has no avatarId or no userName.
     */
    private val defaultAvatarRes = R.drawable.calling_default_avatar
    private val defaultUserName = "云邻安全员"

    // ---------- 视图引用 ----------
    val inviteLayout: LinearLayout by lazy { findViewById(R.id.call_video_layout) }
    private val backButton: ImageButton by lazy { findViewById(R.id.video_return) }
    private val avatarImage: ImageView by lazy { findViewById(R.id.video_avator) }
    private val userNameView: TextView by lazy { findViewById(R.id.video_name) }
    private val ownerNameView: TextView by lazy { findViewById(R.id.book_user) }
    private val stationCodeView: TextView by lazy { findViewById(R.id.release_room_number) }
    private val assetAdderView: TextView by lazy { findViewById(R.id.asset_syntonic) }
    private val acceptLayout: LinearLayout by lazy { findViewById(R.id.video_answer) }
    private val rejectLayout: LinearLayout by lazy { findViewById(R.id.video_refuse) }

    // 通话界面控件
    val inCallLayout: FrameLayout by lazy { findViewById(R.id.make_calls_layout) }
    val localView: NERtcVideoView by lazy { findViewById(R.id.video_view) }
    private val smallAvatar: ImageView by lazy { findViewById(R.id.minimize_avator) }
    private val smallUserName: TextView by lazy { findViewById(R.id.minimize_name) }
    val callTimeText: TextView by lazy { findViewById(R.id.minimize_text) }
    val remoteAudioIcon: ImageView by lazy { findViewById(R.id.minimize_avator_two) }
    private val minimizeLayout: LinearLayout by lazy { findViewById(R.id.return_time) }
    private val hangupLayout: LinearLayout by lazy { findViewById(R.id.exit_time) }
    val overlayContainer: FrameLayout by lazy { findViewById(R.id.call_video_main_layout) }
    private val ownerNameSmall: TextView by lazy { findViewById(R.id.bookers) }
    private val stationCodeSmall: TextView by lazy { findViewById(R.id.unit_number) }
    private val assetAdderSmall: TextView by lazy { findViewById(R.id.company) }
    private val retryButton: Button by lazy { findViewById(R.id.try_again) }
    /**
     * A scope owned by this activity on the main dispatcher. onDestroy cancels it, so an accept
     * coroutine still running when the screen closes is cancelled with it.
     */
    private val lifecycleScope = MainScope()
    /** Held here so the weak reference in CallSignalManager.pendingTask lasts as long as this screen. */
    private val closeTask = CloseCallScreenTask(this)

    companion object {
        // Intent 扩展键
        const val EXT_REQUEST_ID = "ext_request_id"
        const val EXT_CHANNEL_ID = "ext_channel_id"
        const val EXT_INVITER_ACCOUNT_ID = "ext_inviter_account_id"
        const val EXT_SERVER_EXTENSION = "ext_server_extension"
        const val EXT_TOKEN = "ext_token"
        const val EXT_HAS_ACCEPT = "ext_has_accept"

        // Entry point for a new incoming call. It always builds the intent with hasAccept false
        // and adds FLAG_ACTIVITY_NEW_TASK, which Android requires when the context is not an
        // Activity.
        fun start(
            context: Context,
            requestId: String,
            channelId: String,
            inviterAccountId: String,
            serverExtension: String,
            token: String
        ) {
            val intent = createIntent(
                context = context,
                requestId = requestId,
                channelId = channelId,
                inviterAccountId = inviterAccountId,
                serverExtension = serverExtension,
                token = token,
                hasAccept = false
            )
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }

        // Packs every call parameter as a string extra, plus the hasAccept flag. handleIntent
        // reads them back with the same keys and turns any missing string into an empty string.
        fun createIntent(
            context: Context,
            requestId: String,
            channelId: String,
            inviterAccountId: String,
            serverExtension: String,
            token: String,
            hasAccept: Boolean
        ): Intent = Intent(context, NertcVideoActivity::class.java).apply {
            putExtra(EXT_REQUEST_ID, requestId)
            putExtra(EXT_CHANNEL_ID, channelId)
            putExtra(EXT_INVITER_ACCOUNT_ID, inviterAccountId)
            putExtra(EXT_SERVER_EXTENSION, serverExtension)
            putExtra(EXT_TOKEN, token)
            putExtra(EXT_HAS_ACCEPT, hasAccept)
        }
    }

    // ---------- 权限请求 ----------
    /** 申请录音及相机权限，获得后在协程中接听邀请 */
    fun acceptInvite() {
        // The lambda passed here is the only place in this class that calls
        // presenter.acceptInvite. It runs in lifecycleScope, so onDestroy's cancel stops it.
        PermissionRequester.requestPermissions(
            this,
            listOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA),
            { lifecycleScope.launch { presenter.acceptInvite() } },
            CallCleanupTask(4),
            TipsPermissionInterceptor("录音及相机", "音视频通话", false, true)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main_activity)
        // Runs right after setContentView, because handleIntent looks views up by id and may
        // finish at once when no call is active.
        handleIntent(intent)

        // 返回键：先关闭弹窗，通话结束后再关闭页面
        onBackPressedDispatcher.addCallback {
            // Order matters. With the overlay open, Back only hides it, even during a call. With
            // no overlay and a call still going, the press is swallowed. Only after callEnded does
            // Back finish the activity.
            when {
                overlayContainer.visibility == View.VISIBLE -> overlayContainer.visibility = View.GONE
                !CallSignalManager.callEnded -> return@addCallback // 通话中拦截 back
                else -> finish()
            }
        }
    }

    /**
     * Activity 已存在时再次启动会走这里，载入新参数。
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Reruns the whole setup with the new extras: invite fields are overwritten and the screen
        // returns to the invite state. A running ringTimer is kept, because handleIntent creates
        // one only when it is null.
        handleIntent(intent)
    }

    override fun onDestroy() {
        // Both timers stop before the engine is touched, so no ring or call-timer task runs against a
        // released engine. leaveChannel comes before release.
        presenter.run {
            ringTimer?.cancel(); ringTimer = null
            callTimer?.cancel(); callTimer = null
            // The ?. calls skip this when callScreen or its localView is null.
            callScreen?.localView?.keepScreenOn = false
            engine.leaveChannel()
            engine.enableLocalVideo(false)
            engine.release()
        }
        lifecycleScope.cancel()

        // After this reset, a later handleIntent sees callActive false and finishes at once, and
        // Back is no longer held by a finished call. The cleared ids drop this call's parameters.
        CallSignalManager.apply {
            callActive = false
            callEnded = true
            requestId = ""
            channelId = ""
            inviterAccountId = ""
            serverExtension = ""
        }
        // super.onDestroy runs last, after the engine and the shared state are cleaned up.
        super.onDestroy()
    }

    /** 根据 Intent 初始化界面与 ViewModel */
    private fun handleIntent(intent: Intent) {
        // Stops before reading the intent when the call is not active, for example after onDestroy
        // has reset callActive.
        if (!CallSignalManager.callActive) {
            finish()
            return
        }

        with(invite) {
            requestId = intent.getStringExtra(EXT_REQUEST_ID) ?: ""
            channelId = intent.getStringExtra(EXT_CHANNEL_ID) ?: ""
            inviterAccountId = intent.getStringExtra(EXT_INVITER_ACCOUNT_ID) ?: ""
            // The server extension JSON is parsed below. When it is blank, sampleInfo keeps
            // whatever value it already had.
            serverExtension = intent.getStringExtra(EXT_SERVER_EXTENSION) ?: ""
            userToken = intent.getStringExtra(EXT_TOKEN) ?: ""
            // EXT_HAS_ACCEPT fills hasAccept. start() always passes false, so the user must tap
            // accept; an intent built by createIntent with true makes handleIntent request
            // permissions and accept at once.
            hasAccept = intent.getBooleanExtra(EXT_HAS_ACCEPT, false)

            if (serverExtension.isNotBlank()) {
                // A malformed JSON string makes Gson throw here, and handleIntent does not catch
                // it.
                val extension = Gson().fromJson(serverExtension, ServerExtension::class.java)
                // Only the exact form value "asset-b" selects the asset role. Any other value,
                // including a missing form, gives the default label and calling_default_avatar.
                val isAssetRole = extension.form == "asset-b"
                sampleInfo = SampleInfo(
                    extension.projectAddressDetail,
                    extension.userName,
                    extension.stationCode,
                    if (isAssetRole) "资方运检员" else "云邻安全员",
                    if (isAssetRole) R.drawable.calling_asset_avatar else R.drawable.calling_default_avatar
                )
            }
        }


        presenter.apply {
            // 每 2 秒执行一次的定时任务
            if (ringTimer == null) {
                // The null check keeps onNewIntent from starting a second timer. Delay 0 and
                // period 2000 ms make VibrateRingTask run at once, then at 2 s, 4 s, 6 s and so on
                // until onDestroy cancels it.
                ringTimer = Timer().also {
                    it.schedule(VibrateRingTask(1, this), 0, 2000)
                }
            }

            // A new binder replaces any earlier one on each handleIntent, and pendingTask is
            // pointed at this activity's closeTask.
            callScreen = CallScreenBinder(this@NertcVideoActivity)
            CallSignalManager.pendingTask = WeakReference(closeTask)

            // 让通话页绘制到状态栏区域
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window.statusBarColor = Color.TRANSPARENT
            StatusBarHelper.setLightStatusBar(window, true, true)

            // ---------- 初始化呼入界面 ----------
            with(invite.sampleInfo) {
                // Each value falls back on its own: a sampleInfo with an avatarId but no userName
                // shows its own avatar with the default name.
                val avatarRes = avatarId ?: defaultAvatarRes
                val displayName = userName ?: defaultUserName

                // Every handleIntent resets the screen to the invite state: the invite layout is
                // shown, and the in-call layout and overlay are hidden below.
                inviteLayout.visibility = View.VISIBLE
                // Listeners are told apart by type and index together. Index 0 is used by both a
                // ButtonClickListener (back) and a ViewClickListener (reject). ButtonClickListener
                // uses indexes 0 to 3 and ViewClickListener uses 0 to 2.
                backButton.setOnClickListener(ButtonClickListener(this@NertcVideoActivity, 0))
                avatarImage.setImageResource(avatarRes)
                userNameView.text = displayName
                ownerNameView.text = ownerName
                stationCodeView.text = stationCode
                assetAdderView.text = assetAdder
                rejectLayout.setOnClickListener(ViewClickListener(this@NertcVideoActivity, 0))
                acceptLayout.setOnClickListener(ButtonClickListener(this@NertcVideoActivity, 1))

                // ---------- 初始化通话界面 ----------
                inCallLayout.visibility = View.GONE
                // The small in-call header reuses the avatar and name resolved above, so it
                // matches the invite screen.
                smallAvatar.setImageResource(avatarRes)
                smallUserName.text = displayName

                minimizeLayout.setOnClickListener(ViewClickListener(this@NertcVideoActivity, 1))
                hangupLayout.setOnClickListener(ButtonClickListener(this@NertcVideoActivity, 2))
                // 隐藏弹窗
                overlayContainer.apply {
                    visibility = View.GONE
                    setOnClickListener(ViewClickListener(this@NertcVideoActivity, 2))
                }
                with(invite) {
                    // Owner, station and asset text are set without fallbacks, both here and on
                    // the invite screen; only the avatar and name have defaults.
                    ownerNameSmall.text = sampleInfo.ownerName
                    stationCodeSmall.text = sampleInfo.stationCode
                    assetAdderSmall.text = sampleInfo.assetAdder
                    retryButton.setOnClickListener(ButtonClickListener(this@NertcVideoActivity, 3))

                    // Checked last, after every view and listener is set up. Inside
                    // presenter.apply, the this@ qualifier picks the activity's acceptInvite, with
                    // its permission request, over the presenter's method of the same name.
                    if (hasAccept) {
                        this@NertcVideoActivity.acceptInvite()
                    }
                }
            }
        }
    }
}
