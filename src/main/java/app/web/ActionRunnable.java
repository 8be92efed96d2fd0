/*
 * Runs one of many deferred actions chosen by kind, so a single Runnable type can be posted to a
 * thread or executor for unrelated jobs. Both constructors fill the same three fields and differ
 * only in argument order. run() casts target and text to whatever types the chosen case expects.
 * Most cases forward the pair to a static helper. A few, such as 0, 12, 16 and 17, carry their own
 * logic for geolocation prompts, status bar colour and ROM detection. Any throwable, checked or
 * not, leaves run() unchanged through rethrow.
 */
package app.web;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.Window;
import android.webkit.GeolocationPermissions;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;

import com.netease.lava.nertc.impl.stats.NERtcStatsObserverWrapper;
import com.netease.lava.webrtc.EglRenderer;
import com.netease.nimlib.net.trace.TraceRoute;
import com.netease.nimlib.sdk.NotificationFoldStyle;
import com.netease.nimlib.sdk.v2.setting.enums.V2NIMP2PMessageMuteMode;
import com.netease.nimlib.v2.conversation.cache.V2ConversationDBHelper;
import com.netease.yunxin.lite.model.LiteSDKMediaStatsCommon;
import com.netease.yunxin.lite.model.LiteSDKMediaStatsNetworkQuality;
import com.netease.yunxin.lite.model.LiteSDKMediaStatsVideoRecv;
import com.netease.yunxin.lite.util.catcher.extra.YXExceptionHandler;
import com.netease.yunxin.lite.video.render.LiteSurfaceView;
import com.netease.yunxin.lite.video.watermark.LiteCanvasWatermarkConfig;

import g.o_2;

import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CountDownLatch;

import kotlin.jvm.internal.Intrinsics;
import app.bridge.WebViewJsBridge;
import app.common.RomChecker;
import app.common.CallbackTask;
import app.common.MainThread;
import app.common.MmkvCache;
import config.LogConfig;

public final class ActionRunnable implements Runnable {
    // Selects which action run() performs.
    public final int kind;
    /**
     * Receiver or first argument of the chosen action; its runtime type depends on kind.
     */
    public final Object target;
    /**
     * Second value of the action. Despite its name it is not always a String: other cases pass a
     * Typeface, Runnable, Map, CountDownLatch or array.
     */
    public final Object text;

    /**
     * Takes a String payload; the other constructor accepts any Object and puts target first.
     * Either way kind and the payload types must match, or run() fails with ClassCastException.
     */
    public ActionRunnable(int kind, String text, Object target) {
        this.kind = kind;
        this.text = text;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            switch (this.kind) {
                case 0: {
                    // Answers a WebView geolocation request for the origin in text with
                    // allow=false and retain=true, so the denial is remembered for that origin; a
                    // null callback is skipped.
                    GeolocationPermissions.Callback callback = (GeolocationPermissions.Callback) this.target;
                    if (callback != null) {
                        callback.invoke((String) this.text, false, true);
                    }
                    return;
                }
                case 1:
                    ((E.g_2.e_2) this.target).c((Typeface) this.text);
                    return;
                // Both values are null-checked before a new object built from the dispatcher and
                // the activity is passed to the activity's V field.
                case 2: {
                    ComponentActivity componentActivity = (ComponentActivity) this.target;
                    Intrinsics.checkNotNullParameter(componentActivity, "this$0");
                    OnBackPressedDispatcher onBackPressedDispatcher = (OnBackPressedDispatcher) this.text;
                    Intrinsics.checkNotNullParameter(onBackPressedDispatcher, "$dispatcher");
                    androidx.activity.i_2 backCallback = new androidx.activity.i_2(onBackPressedDispatcher, componentActivity);
                    componentActivity.V.a(backCallback);
                    return;
                }
                // Cases 3 to 11 and 13 to 15 each cast target and text to the parameter types of
                // one static helper and call it with target first. A kind paired with the wrong
                // payload fails the cast, and the outer catch rethrows that failure.
                case 3:
                    EglRenderer.a((EglRenderer) this.target, (Runnable) this.text);
                    return;
                case 4:
                    EglRenderer.f((EglRenderer) this.target, (CountDownLatch) this.text);
                    return;
                case 5:
                    com.netease.nimlib.apm.event.a_2.q((com.netease.nimlib.apm.event.a_2) this.target, (Context) this.text);
                    return;
                case 6:
                    com.netease.nimlib.j.d_2.d((com.netease.nimlib.j.d_2) this.target, (NotificationFoldStyle) this.text);
                    return;
                case 7:
                    com.netease.nimlib.l.l_2.b((com.netease.nimlib.l.l_2) this.target, (com.netease.nimlib.l.c.i_2) this.text);
                    return;
                case 8:
                    TraceRoute.c((TraceRoute) this.target, (TraceRoute.b_2) this.text);
                    return;
                case 9:
                    TraceRoute.d((TraceRoute) this.target, (String) this.text);
                    return;
                case 10:
                    V2ConversationDBHelper.a((V2ConversationDBHelper) this.target, (Map) this.text);
                    return;
                case 11:
                    LiteSurfaceView.b((LiteSurfaceView) this.target, (LiteCanvasWatermarkConfig) this.text);
                    return;
                case 12:
                    // Runs the wrapped runnable, then calls a() on the target in a finally block,
                    // so that call happens even when the runnable throws. The getClass() call only
                    // forces a null check on the target before the runnable starts.
                    Runnable runnable = (Runnable) this.text;
                    ((o_2.a_2) this.target).getClass();
                    try {
                        runnable.run();
                        return;
                    } finally {
                        ((o_2.a_2) this.target).a();
                    }
                case 13:
                    NERtcStatsObserverWrapper.e((NERtcStatsObserverWrapper) this.target, (LiteSDKMediaStatsCommon) this.text);
                    return;
                case 14:
                    NERtcStatsObserverWrapper.d((NERtcStatsObserverWrapper) this.target, (LiteSDKMediaStatsVideoRecv[]) this.text);
                    return;
                case 15:
                    NERtcStatsObserverWrapper.b((NERtcStatsObserverWrapper) this.target, (LiteSDKMediaStatsNetworkQuality[]) this.text);
                    return;
                case 16: {
                    // Parses text as a colour and posts a StatusBarColorTask for the activity's
                    // window to the main thread; for example "#FF0000" gives 0xFFFF0000. An
                    // unparseable string is logged and nothing changes.
                    WebViewJsBridge webViewJsBridge = (WebViewJsBridge) this.target;
                    String color = (String) this.text;
                    Activity activity = webViewJsBridge.activity;
                    if (color != null) {
                        Intrinsics.checkNotNullParameter(activity, "activity");
                        try {
                            int parsedColor = Color.parseColor(color);
                            Window window = activity.getWindow();
                            Intrinsics.checkNotNullExpressionValue(window, "getWindow(...)");
                            MainThread.runOnMainThread(new StatusBarColorTask(parsedColor, window), 0L);
                            return;
                        } catch (Exception e) {
                            Log.e("LogTool", e.getMessage(), e);
                            return;
                        }
                    }
                    // A null color applies opaque white. The window change is posted to the main
                    // thread.
                    Intrinsics.checkNotNullParameter(activity, "activity");
                    Window window = activity.getWindow();
                    Intrinsics.checkNotNullExpressionValue(window, "getWindow(...)");
                    MainThread.runOnMainThread(new StatusBarColorTask(Color.WHITE, window), 0L);
                    return;
                }
                case 17:
                    // Runs getprop, loads its output as Properties and checks vendor keys in a
                    // fixed order, so the first match wins. A device exposing both the MIUI and
                    // EMUI keys is stored as "miui", and one with none of them as "other". The
                    // result is saved under "rom_type" in MMKV and, when a callback is given,
                    // delivered on the main thread. An IOException from exec or load reaches the
                    // outer catch.
                    RomChecker.StringCallback stringCallback = (RomChecker.StringCallback) this.text;
                    Intrinsics.checkNotNullParameter((RomChecker) this.target, "$this_apply");
                    // getprop prints "[key]: [value]" lines, so keys are looked up with brackets
                    Process process = Runtime.getRuntime().exec("getprop");
                    Properties properties = new Properties();
                    properties.load(process.getInputStream());
                    String romType = properties.containsKey(RomChecker.wrapInBrackets("ro.miui.ui.version.name")) ? "miui" : properties.containsKey(RomChecker.wrapInBrackets("ro.build.version.emui")) ? "emui" : properties.containsKey(RomChecker.wrapInBrackets("ro.flyme.published")) ? "flyme" : properties.containsKey(RomChecker.wrapInBrackets("ro.build.version.opporom")) ? "coloros" : properties.containsKey(RomChecker.wrapInBrackets("ro.vivo.os.name")) ? "funtouchos" : "other";
                    MmkvCache.getMmkv().getValue().putString("rom_type", romType);
                    if (!LogConfig.silent) {
                        Log.d("LogTool", "romType: ".concat(romType));
                    }
                    if (stringCallback != null) {
                        CallbackTask task = new CallbackTask(stringCallback, romType, 1);
                        MainThread.runOnMainThread(task, 0L);
                        return;
                    }
                    return;
                case 18:
                    // Unlike the other delegating cases, text is passed first and target second.
                    com.netease.nimlib.v2.m.V2NIMSettingNotificationCenter.c((String) this.text, (V2NIMP2PMessageMuteMode) this.target);
                    return;
                // Any kind outside 0 to 18 lands here, so text must then hold a Throwable.
                default:
                    YXExceptionHandler.b((YXExceptionHandler) this.target, (Throwable) this.text);
                    return;
            }
        } catch (Throwable th) {
            // rethrow never returns. Throwing its declared result only satisfies the compiler, and
            // the original throwable propagates unchanged.
            throw rethrow(th);
        }
    }

    /**
     * Same three fields as the String constructor, with target first and an untyped payload.
     */
    public ActionRunnable(Object target, int kind, Object text) {
        this.kind = kind;
        this.target = target;
        this.text = text;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so no check runs and a checked exception passes
        // through with no throws clause.
        throw (T) thrown;
    }
}
