/*
 * Runs one of several deferred actions, picked by the kind fixed at construction. Kind 0 shows a
 * loading dialog on a WebActivity and starts the image save with that dialog's id. Kind 1 grants a
 * pending geolocation request. Kind 2 posts a randomly delayed task to the main looper. Kinds 3 to
 * 18, and every other value, pass target and argument to a static library method. Each branch
 * casts target and argument to its own types, so the stored values must match the kind or run
 * throws ClassCastException.
 */
package app.imagesave;

import kotlin.jvm.internal.Intrinsics;


import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.webkit.GeolocationPermissions;

import androidx.profileinstaller.ProfileInstallerInitializer;

import app.common.LoadingDialogs;

import com.ralbetro.lib.web.WebActivity;
import com.netease.lava.nertc.impl.NERtcSinkWrapper;
import com.netease.lava.nertc.impl.stats.NERtcStatsObserverWrapper;
import com.netease.lava.nertc.sdk.LastmileProbeResult;
import com.netease.lava.nertc.sdk.NERtcCallbackEx;
import com.netease.lava.webrtc.EglRenderer;
import com.netease.lava.webrtc.VideoFrame;
import com.netease.nimlib.biz.e.d.m_2;
import com.netease.nimlib.task.l_2;
import com.netease.nimlib.task.s_2;
import com.netease.nimlib.net.trace.TraceRoute;
import com.netease.yunxin.lite.model.LiteSDKMediaStatsAudioRecv;
import com.netease.yunxin.lite.model.LiteSDKMediaStatsAudioSend;
import com.netease.yunxin.lite.model.LiteSDKMediaStatsVideoSend;
import com.netease.yunxin.lite.util.catcher.extra.YXExceptionHandler;
import com.netease.yunxin.lite.util.catcher.sdk.YXCatcherComponent;
import com.netease.yunxin.lite.video.LiteNativeCapturerObserver;

import java.util.List;
import java.util.Random;

/** 按 kind 分派的任务；kind 0 在后台保存图片 */
public final class DeferredActionRunnable implements Runnable {
    /**
     * Selects the branch of run; any value outside 0 to 18, negative ones included, reaches the
     * default branch.
     */
    public final int kind;
    public final Object argument;
    public final Object target;

    /**
     * Takes kind first and a String argument. The second constructor takes target first and any
     * Object argument. Both only store the three values.
     */
    public DeferredActionRunnable(int kind, String argument, Object target) {
        this.kind = kind;
        this.argument = argument;
        this.target = target;
    }

    /**
     * SaveImageClickListener builds kind 0 through this form, with the activity as target and the
     * image string as argument.
     */
    public DeferredActionRunnable(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                WebActivity webActivity = (WebActivity) this.target;
                String image = (String) this.argument;
                // Throws if the image string is null, before any dialog is shown.
                Intrinsics.checkNotNullParameter(image, "$image");
                // The id returned for the shown dialog is handed to launchSaveImage together with
                // the image and the activity.
                int loadingId = LoadingDialogs.showLoadingDialog(12, "保存中...", webActivity);
                SaveImageCoroutineKt.launchSaveImage(image, webActivity, loadingId);
                return;
            case 1:
                GeolocationPermissions.Callback callback = (GeolocationPermissions.Callback) this.target;
                if (callback != null) {
                    // The location request is granted for the origin passed as argument, once the
                    // user has allowed location. Passing false for retain asks again on later visits.
                    callback.invoke((String) this.argument, true, false);
                    return;
                }
                return;
            case 2:
                ((ProfileInstallerInitializer) this.target).getClass();
                // From API 28 the handler comes from ProfileInstallerInitializer.b_2.a on the main
                // looper; older releases get a plain Handler on the main looper.
                int i2 = Build.VERSION.SDK_INT;
                Handler handler = i2 >= 28 ? ProfileInstallerInitializer.b_2.a(Looper.getMainLooper()) : new Handler(Looper.getMainLooper());
                // nextInt(Math.max(1000, 1)) is nextInt(1000), giving 0 to 999, so the delay falls
                // between 5000 and 5999 ms; a draw of 420 waits 5420 ms before the task built from
                // the Context argument runs.
                handler.postDelayed(new c0.e_2((Context) this.argument, 0), new Random().nextInt(Math.max(1000, 1)) + 5000);
                return;
            case 3:
                NERtcSinkWrapper.s1((NERtcCallbackEx) this.target, (LastmileProbeResult) this.argument);
                return;
            case 4:
                EglRenderer.e((EglRenderer) this.target, (Looper) this.argument);
                return;
            case 5:
                com.netease.nimlib.biz.c.b_2.a((com.netease.nimlib.biz.c.b_2) this.target, (com.netease.nimlib.biz.e.a_2) this.argument);
                return;
            case 6:
                com.netease.nimlib.biz.c.c.i_2.d((m_2) this.target, (com.netease.nimlib.biz.e.a_2) this.argument);
                return;
            case 7:
                l_2.a((l_2) this.target, (com.netease.nimlib.l.c.i_2) this.argument);
                return;
            case 8:
                s_2.a((s_2) this.target, (com.netease.nimlib.l.e.e_2) this.argument);
                return;
            case 9:
                s_2.c((s_2) this.target, (String) this.argument);
                return;
            case 10:
                s_2.e((s_2) this.target, (com.netease.nimlib.l.c.i_2) this.argument);
                return;
            case 11:
                TraceRoute.b((TraceRoute) this.target, (String[]) this.argument);
                return;
            case 12:
                TraceRoute.a((TraceRoute) this.target, (TraceRoute.b_2) this.argument);
                return;
            case 13:
                LiteNativeCapturerObserver.f((LiteNativeCapturerObserver) this.target, (VideoFrame) this.argument);
                return;
            case 14:
                NERtcStatsObserverWrapper.a((NERtcStatsObserverWrapper) this.target, (LiteSDKMediaStatsAudioRecv[]) this.argument);
                return;
            case 15:
                NERtcStatsObserverWrapper.c((NERtcStatsObserverWrapper) this.target, (LiteSDKMediaStatsAudioSend) this.argument);
                return;
            case 16:
                NERtcStatsObserverWrapper.f((NERtcStatsObserverWrapper) this.target, (LiteSDKMediaStatsVideoSend) this.argument);
                return;
            case 17:
                // Here argument is the String and target the List, the reverse of most branches,
                // where target is passed first.
                com.netease.nimlib.v2.m.V2NIMConversationGroupNotificationCenter.i((String) this.argument, (List) this.target);
                return;
            case 18:
                // Both fields must hold Strings for this branch, with argument passed before
                // target.
                YXExceptionHandler.a((String) this.argument, (String) this.target);
                return;
            // Every unlisted kind lands here, so target must then be a YXExceptionHandler and
            // argument a YXCatcherComponent.
            default:
                YXExceptionHandler.c((YXExceptionHandler) this.target, (YXCatcherComponent) this.argument);
                return;
        }
    }
}
