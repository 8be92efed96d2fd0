/*
 * Runnable that dispatches on tag to one of many unrelated jobs; each job casts target to the type
 * that tag expects and calls into it. Tag 0 recreates an activity. Before P it does this through a
 * reflective stop-and-relaunch path from ActivityRecreateHelper, and it keeps a lifecycle
 * callbacks object registered while that runs. Tag 4 builds an emoji typeface and metadata from a
 * fetched font, then passes either the result or the failure to loader.h under a lock on loader.d.
 * Most other tags forward target to a single call.
 */
package app.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Trace;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.u_2;

import app.location.LocationCallback;
import com.ralbetro.lib.hmsscan.ScanHandleActivity;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.netease.lava.nertc.impl.NERtcCore;
import com.netease.lava.webrtc.EglRenderer;
import com.netease.lava.webrtc.ForegroundMonitor;
import com.netease.lava.webrtc.TextureBufferImpl;
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversationGroup;
import com.netease.nimlib.sdk.v2.passthrough.model.V2NIMProxyNotify;
import com.netease.nimlib.sdk.v2.team.model.V2NIMTeamJoinActionInfo;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;

import m.a0_2;
import kotlin.jvm.internal.Intrinsics;

public final class TaskRunner implements Runnable {
    public final int tag;
    public final Object target;

    /**
     * tag must match the type of target; any tag outside 0 to 23 falls through to the default branch.
     */
    public TaskRunner(int tag, Object target) {
        this.tag = tag;
        this.target = target;
    }

    @Override
    public final void run() {
        // Only tag 15 assigns this; it stays null when the toolbar has no presenter.
        androidx.appcompat.view.menu.h_2 expandedItem = null;
        switch (this.tag) {
            case 0: {
                Activity activity = (Activity) this.target;
                // Nothing happens for an activity that is already finishing.
                if (!activity.isFinishing()) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    // From P onward the framework recreate is called directly.
                    if (sdkInt >= Build.VERSION_CODES.P) {
                        Class<?> activityThreadClass = ActivityRecreateHelper.activityThreadClass;
                        activity.recreate();
                    } else {
                        Class<?> activityThreadClass = ActivityRecreateHelper.activityThreadClass;
                        // On O and O_MR1 the relaunch must go through the reflected relaunchMethod
                        // instead of recreate.
                        boolean relaunchNeeded = sdkInt == Build.VERSION_CODES.O || sdkInt == Build.VERSION_CODES.O_MR1;
                        Method relaunchMethod = ActivityRecreateHelper.relaunchMethod;
                        // The reflective path needs relaunchMethod when a relaunch is required,
                        // plus at least one performStopActivity variant; without these it skips to
                        // the plain recreate at the end.
                        if ((!relaunchNeeded || relaunchMethod != null)
                                && (ActivityRecreateHelper.performStopActivity2Params != null
                                || ActivityRecreateHelper.performStopActivity3Params != null)) {
                            try {
                                // The token and the ActivityThread are read through reflected
                                // fields; a null from either falls through to the plain recreate.
                                Object token = ActivityRecreateHelper.tokenField.get(activity);
                                if (token != null) {
                                    Object activityThread = ActivityRecreateHelper.mainThreadField.get(activity);
                                    if (activityThread != null) {
                                        Application application = activity.getApplication();
                                        // The callbacks are registered before recreate or relaunch
                                        // starts, so they are in place for the lifecycle events
                                        // that follow.
                                        ActivityRecreateHelper.ActivityCallbacks callbacks = new ActivityRecreateHelper.ActivityCallbacks(activity);
                                        application.registerActivityLifecycleCallbacks(callbacks);
                                        Handler handler = ActivityRecreateHelper.mainHandler;
                                        // The token reaches the callbacks only when the main
                                        // handler runs this post, not during this method.
                                        handler.post(new ActivityHolderRunnable(callbacks, token));
                                        try {
                                            if (!relaunchNeeded) {
                                                activity.recreate();
                                            } else {
                                                // Positional arguments for the reflected relaunch:
                                                // the token comes first, then nulls, 0 and false in
                                                // fixed slots; their count and order must match that
                                                // method's parameters.
                                                Object[] args = new Object[9];
                                                args[0] = token;
                                                args[1] = null;
                                                args[2] = null;
                                                args[3] = 0;
                                                Boolean bool = Boolean.FALSE;
                                                args[4] = bool;
                                                args[5] = null;
                                                args[6] = null;
                                                args[7] = bool;
                                                args[8] = bool;
                                                relaunchMethod.invoke(activityThread, args);
                                            }
                                        } finally {
                                            // Posted from finally, so unregistering is queued even
                                            // if the relaunch throws; it runs after the token-copy
                                            // post on the same handler.
                                            handler.post(new UnregisterCallbacksRunnable(application, callbacks));
                                        }
                                        // A throw from recreate or relaunch still passes through
                                        // finally first, so the callbacks are scheduled for
                                        // removal before the fallback recreate.
                                        return;
                                    }
                                }
                            } catch (Throwable ignored) {
                                // falls back to a plain recreate below
                            }
                        }
                        // Reached when the reflective path is unavailable, a reflected field read
                        // returned null, or anything in that path threw.
                        activity.recreate();
                    }
                }
                return;
            }
            case 1:
                ((H1.e_2) this.target).t(true);
                return;
            // A flags value of 0 asks for the keyboard with neither SHOW_IMPLICIT nor SHOW_FORCED.
            case 2: {
                View view = (View) this.target;
                ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, 0);
                return;
            }
            case 3:
                androidx.activity.m_2.b((androidx.activity.m_2) this.target);
                return;
            case 4: {
                androidx.emoji2.text.l_2.b_2 loader = (androidx.emoji2.text.l_2.b_2) this.target;
                // When loader.h is null under the loader.d lock, run returns without loading the
                // font at all.
                synchronized (loader.d) {
                    if (loader.h == null) {
                        return;
                    }
                }
                try {
                    K.l_2 fontInfo = loader.d();
                    int resultCode = fontInfo.e;
                    if (resultCode == 2) {
                        synchronized (loader.d) {
                        }
                    }
                    // Any non-zero result code aborts the load; the thrown exception goes to the
                    // failure handling below.
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    androidx.emoji2.text.n_2 metadataRepo;
                    try {
                        int traceState = J.k_2.a;
                        // Each beginSection is paired with one endSection on every path: the
                        // nested catches end their section before rethrowing, and success ends the
                        // inner section, then the outer one.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        Context context = loader.a;
                        K.l_2[] fontInfos = {fontInfo};
                        Typeface typeface = F.g_2.a.b(context, fontInfos, 0);
                        MappedByteBuffer buffer = F.o_2.e(loader.a, fontInfo.a);
                        // A missing buffer or typeface is turned into an exception and reported
                        // like any other load failure.
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            metadataRepo = new androidx.emoji2.text.n_2(typeface, androidx.emoji2.text.m_2.a(buffer));
                        } catch (Throwable inner) {
                            int innerTraceState = J.k_2.a;
                            Trace.endSection();
                            throw inner;
                        }
                        Trace.endSection();
                    } catch (Throwable outer) {
                        int outerTraceState = J.k_2.a;
                        Trace.endSection();
                        throw outer;
                    }
                    Trace.endSection();
                    // loader.h is read again under the same lock, and nothing is delivered if it
                    // has become null since the first check.
                    synchronized (loader.d) {
                        androidx.emoji2.text.f_2.h_2 callback = loader.h;
                        if (callback != null) {
                            callback.b(metadataRepo);
                        }
                    }
                    // loader.b() runs after delivery on both the success and the failure path.
                    loader.b();
                } catch (Throwable error) {
                    // Any failure in the load, including a non-OK result or an unopened file, is
                    // passed to loader.h's a method when loader.h is set.
                    synchronized (loader.d) {
                        androidx.emoji2.text.f_2.h_2 callback = loader.h;
                        if (callback != null) {
                            callback.a(error);
                        }
                    }
                    loader.b();
                }
                return;
            }
            case 5: {
                u_2 owner = (u_2) this.target;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                int resumedCount = owner.W;
                androidx.lifecycle.o_2 registry = owner.a0;
                // ON_PAUSE is dispatched only when W is 0; ON_STOP needs V to be 0 and X to be
                // set, so when both fire, pause comes before stop.
                if (resumedCount == 0) {
                    owner.X = true;
                    registry.f(androidx.lifecycle.h_2.a_2.ON_PAUSE);
                }
                if (owner.V == 0 && owner.X) {
                    registry.f(androidx.lifecycle.h_2.a_2.ON_STOP);
                    owner.Y = true;
                }
                return;
            }
            // Tags 6 through 14 and tag 16 each cast target to one class and make a single call on
            // it; a target of another type throws ClassCastException.
            case 6:
                ((com.google.android.material.timepicker.c_2) this.target).f();
                return;
            case 7:
                NERtcCore.a((NERtcCore) this.target);
                return;
            case 8:
                EglRenderer.g((EglRenderer) this.target);
                return;
            case 9:
                ForegroundMonitor.a((ForegroundMonitor) this.target);
                return;
            case 10:
                ((TextureBufferImpl) this.target).release();
                return;
            case 11:
                com.netease.nimlib.apm.event.a_2.p((com.netease.nimlib.apm.event.a_2) this.target);
                return;
            case 12:
                com.netease.nimlib.j.d_2.b((com.netease.nimlib.j.d_2) this.target);
                return;
            case 13:
                ((com.netease.nimlib.k.d_2) this.target).e();
                return;
            case 14:
                com.netease.nimlib.push.net.a_2.k((com.netease.nimlib.push.net.a_2) this.target);
                return;
            case 15: {
                Toolbar toolbar = (Toolbar) this.target;
                // The expanded item is read from the presenter in J0; with no presenter or no
                // expanded item, nothing is collapsed.
                Toolbar.f_2 presenter = toolbar.J0;
                if (presenter != null) {
                    expandedItem = presenter.W;
                }
                if (expandedItem != null) {
                    expandedItem.collapseActionView();
                }
                return;
            }
            case 16:
                ((a0_2) this.target).a();
                return;
            case 17: {
                // Kotlin's null check throws on a null target before delete is reached.
                File file = (File) this.target;
                Intrinsics.checkNotNullParameter(file, "$oldApkFile");
                file.delete();
                return;
            }
            case 18: {
                // A null listener fails the Kotlin null check; otherwise it is told that the
                // permission was denied.
                LocationCallback locationCallback = (LocationCallback) this.target;
                Intrinsics.checkNotNullParameter(locationCallback, "$listener");
                locationCallback.onPermissionDenied();
                return;
            }
            case 19: {
                int ignored = ScanHandleActivity.NO_REQUEST;
                ScanHandleActivity scanHandleActivity = (ScanHandleActivity) this.target;
                // getClass() throws NullPointerException on a null activity before the scan
                // starts.
                scanHandleActivity.getClass();
                try {
                    // Starts the scan with request code 1 and passes 0 as the scan-types argument.
                    ScanUtil.startScan(scanHandleActivity, 1, new HmsScanAnalyzerOptions.Creator().setHmsScanTypes(0).create());
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception from starting the scan is printed and then handed to reportFailure()
                    // instead of propagating.
                    scanHandleActivity.reportFailure();
                    return;
                }
            }
            // Tags 20 to 23 pass target to a static notification-center method; tag 21 expects a
            // String, the others a model object.
            case 20:
                com.netease.nimlib.v2.m.V2NIMConversationGroupNotificationCenter.g((V2NIMConversationGroup) this.target);
                return;
            case 21:
                com.netease.nimlib.v2.m.V2NIMConversationGroupNotificationCenter.h((String) this.target);
                return;
            case 22:
                com.netease.nimlib.v2.m.V2NIMPassthroughNotificationCenter.c((V2NIMProxyNotify) this.target);
                return;
            case 23:
                com.netease.nimlib.v2.m.g_2.t((V2NIMTeamJoinActionInfo) this.target);
                return;
            default:
                // Negative tags also land here, and target must then be a WishVerifier.
                wishverify.WishVerifier.process((wishverify.WishVerifier) this.target);
                return;
        }
    }
}
