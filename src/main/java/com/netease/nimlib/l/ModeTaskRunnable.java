/*
 * Packs a mode and three untyped values into one Runnable, so several unrelated jobs can be posted
 * to a thread and dispatched in run by a switch on the mode. Each constructor fixes how the values
 * are laid out. The general constructor takes any mode, and its caller must match the casts of
 * that case. The other two constructors fix mode 5, a scan start, and mode 1, an address, callback
 * and flags array for a_2.c. Cases 0 to 4 only cast and forward. Case 5 keeps state in static
 * ScanResultHolder fields, and the default case keeps it in the TipsPermissionInterceptor.
 */
package com.netease.nimlib.l;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.widget.Button;
import android.widget.TextView;

import com.ralbetro.lib.hmsscan.ScanHandleActivity;
import com.netease.lava.webrtc.EglBase;
import com.netease.lava.webrtc.RendererCommon;
import com.netease.nimlib.push.net.lbs.a_2;
import com.netease.yunxin.lite.video.render.LiteSurfaceView;
import com.netease.yunxin.lite.video.render.LiteTextureView;

import app.agreement.DialogDismissListener;
import app.bridge.ClickActionListener;
import app.common.LoadingDialogs;
import config.LogConfig;
import app.imagesave.ValueResultCallback;
import app.permission2.TipsPermissionInterceptor;
import app.proxy.CallbackHolder;
import app.proxy.ErrorHandler;
import app.scan.ScanResultHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs one of several small tasks, selected by {@link #mode}, on the three captured values.
 */
public final class ModeTaskRunnable implements Runnable {
    /**
     * Selects the task in run(): 0 to 5 pick a case, and any other value shows the permission tips
     * dialog.
     */
    public final int mode;
    /**
     * Its type depends on the mode: for example, a Context for mode 5, an ErrorHandler's wrapper
     * for mode 4, and the interceptor for the default case.
     */
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;

    public ModeTaskRunnable(Context context, ValueResultCallback callback) {
        this.mode = 5;
        // The context is used both to show the loading dialog and to start the scan activity.
        this.primary = context;
        // Case 5 never reads secondary.
        this.secondary = ScanResultHolder.INSTANCE;
        this.tertiary = callback;
    }

    /**
     * The three values must have the types the case chosen by taskType casts them to, or run()
     * throws ClassCastException.
     */
    public ModeTaskRunnable(Object primary, Object secondary, Object tertiary, int taskType) {
        // mode is final, so the case is fixed at construction and cannot change between runs of
        // the same task.
        this.mode = taskType;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    /**
     * The address goes in secondary and the callback in primary, matching the casts in case 1.
     */
    public ModeTaskRunnable(String address, a_2.a_3 callback, Boolean[] cancelFlags) {
        this.mode = 1;
        this.secondary = address;
        this.primary = callback;
        // The same Boolean[] reference goes through to a_2.c, so that code and this caller see the
        // same array.
        this.tertiary = cancelFlags;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                // The three values go, in order, to the static s_2.d. Nothing is checked here, so
                // a wrong type fails at the cast.
                s_2.d(
                        (s_2) primary,
                        (String) secondary,
                        (String) tertiary
                );
                return;
            }

            case 1: {
                a_2.a_3 callback = (a_2.a_3) primary;
                Boolean[] cancelFlags = (Boolean[]) tertiary;
                // a_2.c takes the address first, so the order here differs from the field order.
                a_2.c(
                        (String) secondary,
                        callback,
                        cancelFlags
                );
                return;
            }

            case 2: {
                // Cases 2 and 3 share one layout: a view in primary, an EglBase.Context in
                // secondary and renderer events in tertiary. They differ only in the view class
                // and the static method called.
                EglBase.Context context = (EglBase.Context) secondary;
                RendererCommon.RendererEvents events =
                        (RendererCommon.RendererEvents) tertiary;
                LiteSurfaceView.c(
                        (LiteSurfaceView) primary,
                        context,
                        events
                );
                return;
            }

            case 3: {
                EglBase.Context context = (EglBase.Context) secondary;
                RendererCommon.RendererEvents events =
                        (RendererCommon.RendererEvents) tertiary;
                LiteTextureView.b(
                        (LiteTextureView) primary,
                        context,
                        events
                );
                return;
            }

            case 4: {
                CallbackHolder.CallbackEntry.CallbackEntryWrapper wrapper =
                        (CallbackHolder.CallbackEntry.CallbackEntryWrapper) primary;
                ErrorHandler handler = (ErrorHandler) secondary;
                Throwable error = (Throwable) tertiary;

                // The handler receives the entry inside the wrapper, not the wrapper itself,
                // together with the throwable.
                handler.handle(wrapper.entry, error);
                return;
            }

            case 5: {
                Context context = (Context) primary;
                ValueCallback callback =
                        (ValueCallback) tertiary;

                // A non-null loadingDialogId means a scan is already in progress, so a second request
                // is dropped.
                if (ScanResultHolder.loadingDialogId != null) {
                    // The guard is a static field, so it spans every caller, and only one scan can
                    // be pending until other code clears loadingDialogId.
                    if (!LogConfig.silent) {
                        Log.d("LogTool", "同时只能开启一个扫码");
                    }
                    return;
                }

                // loadingDialogId is set before the activity starts, so a request arriving in between
                // is rejected by the check above.
                ScanResultHolder.loadingDialogId =
                        LoadingDialogs.showLoadingDialog(
                                14,
                                null,
                                context
                        );

                // The callback is stored in ScanResultHolder because the started activity does not
                // receive it through the intent.
                ScanResultHolder.scanCallback = callback;
                context.startActivity(new Intent(context, ScanHandleActivity.class));
                return;
            }

            default: {
                TipsPermissionInterceptor interceptor =
                        (TipsPermissionInterceptor) primary;
                Activity activity = (Activity) secondary;
                List<String> permissions =
                        (List<String>) tertiary;

                // Any earlier timer and tips dialog are cleared first, so only one tips dialog is
                // showing at a time.
                if (interceptor.timer != null) {
                    interceptor.timer.cancel();
                }
                interceptor.timer = null;

                if (interceptor.tipsDialog != null) {
                    interceptor.tipsDialog.dismiss();
                }
                interceptor.tipsDialog = null;

                Dialog dialog = new Dialog(activity);
                // The feature must be requested before setContentView.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // The layout is given by resource id, and the findViewById calls below expect its
                // title, content and two buttons.
                dialog.setContentView(2131492919);

                Window window = dialog.getWindow();
                if (window != null) {
                    WindowManager.LayoutParams params = window.getAttributes();
                    // A full-width sheet at the bottom of the screen.
                    params.gravity = Gravity.BOTTOM;
                    params.width = WindowManager.LayoutParams.MATCH_PARENT;
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    params.windowAnimations = 2131886404;
                    window.setAttributes(params);
                    // A null background drops the default window background, so the layout draws
                    // its own.
                    window.setBackgroundDrawable(null);
                }

                TextView titleView = dialog.findViewById(2131296904);
                String permissionNames =
                        interceptor.permissionNames;
                // The title string is formatted with one argument, the permission names held by
                // the interceptor.
                titleView.setText(
                        activity.getString(
                                2131820884,
                                permissionNames
                        )
                );

                TextView contentView = dialog.findViewById(2131296903);
                String packageName = activity.getPackageName();

                String appName;
                PackageManager pm = activity.getPackageManager();
                try {
                    // The label is read through the app's own package, so the dialog names the app
                    // it runs in.
                    ApplicationInfo appInfo = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);

                    Resources resources = pm.getResourcesForApplication(packageName);

                    appName = resources.getString(appInfo.labelRes);
                } catch (PackageManager.NameNotFoundException e) {
                    // The checked NameNotFoundException leaves run() unchecked, because
                    // Runnable.run cannot declare it.
                    throw sneakyThrow(e);
                }

                // The content string is formatted with three arguments in order: app name,
                // permission names, then the interceptor's tips text.
                contentView.setText(
                        activity.getString(
                                2131820883,
                                appName,
                                permissionNames,
                                interceptor.permissionTips
                        )
                );

                Button settingButton = dialog.findViewById(2131296358);
                // The permission list is cast to ArrayList, so a List of another class fails here
                // with ClassCastException.
                settingButton.setOnClickListener(
                        new ClickActionListener(
                                activity,
                                (ArrayList<String>) permissions,
                                dialog,
                                1
                        )
                );

                Button cancelButton = dialog.findViewById(2131296354);
                cancelButton.setOnClickListener(
                        new DialogDismissListener(
                                5,
                                dialog
                        )
                );

                dialog.show();
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the checked exception is thrown unchanged. The
        // RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
