/*
 * Runs on behalf of a WebViewJsBridge and does one of two jobs chosen by type. Type 0 treats json
 * as a color string and applies it, or white when it is null, through a WindowNavColorTask queued
 * on the main thread. Other types parse json into an UpdateParam and show an update dialog for it.
 * The dialog and its parameters are kept on the owner, so a later call with the same update shows
 * the existing dialog again instead of building a new one.
 */
package app.bridge;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.agreement.DialogDismissListener;
import app.common.MainThread;

import com.ralbetro.eamappzhy.bean.UpdateParam;
import com.netease.lava.nertc.impl.WindowNavColorTask;

public final class UpdateTask implements Runnable {

    public final WebViewJsBridge owner;
    public final String json;

    public final int type;

    public UpdateTask(String json, WebViewJsBridge owner, int type) {

        this.type = type;
        this.json = json;
        this.owner = owner;

    }

    @Override
    public final void run() {
        Dialog dialog;
        LinearLayout progressLayout;
        Button button;
        TextView percentView;
        ProgressBar progressBar;
        UpdateParam data;
        UpdateParam updateParam;
        switch (type) {
            case 0 :
                String color = json;
                // A null color falls back to white without any parsing.
                if (color == null) {
                    WindowNavColorTask task = new WindowNavColorTask(Color.WHITE, owner.activity.getWindow());
                    MainThread.runOnMainThread(task, 0L);
                } else {
                    Intrinsics.checkNotNullParameter(owner.activity, "activity");
                    try {
                        // Color.parseColor accepts forms such as #RRGGBB, #AARRGGBB or a few color
                        // names, and throws IllegalArgumentException for anything else; the catch
                        // below logs it, and no color is applied.
                        int parsedColor = Color.parseColor(color);

                        WindowNavColorTask task = new WindowNavColorTask(parsedColor, owner.activity.getWindow());
                        MainThread.runOnMainThread(task,0L);
                    } catch ( Exception e) {

                        Log.e("LogTool",e.getMessage(),e);
                    }
                }
                break;
            default :
                com.google.gson.Gson gson = new com.google.gson.Gson();
                // Gson returns null for null or empty input, which the null check turns into a
                // silent no-op, as does a param that fails isValid.
                data = (UpdateParam) gson.fromJson(json, UpdateParam.class);
                if (data != null)
                    if (data.isValid()) {
                        // Reuse applies only when a dialog exists and the stored param reports
                        // isSame for the new one; otherwise a fresh dialog is built.
                        dialog = owner.dialog;
                        if (dialog != null) {
                            updateParam = owner.updateParam;
                            if (updateParam != null && updateParam.isSame(data)) {
                                dialog.show();
                                return;
                            }
                        }
                        Activity activity = owner.activity;
                        // Not cancelable, so back presses and outside touches do not close it; the
                        // close icon, when shown, is the only dismiss path built here.
                        AlertDialog updateDialog = (new AlertDialog.Builder(activity))
                                .setCancelable(false)
                                .create();

                        // Inflated with attachToRoot false; setView below attaches it to the
                        // dialog.
                        View view = LayoutInflater.from(activity).inflate(2131492916, null, false);

                        View title = view.findViewById(2131296905);
                        Intrinsics.checkNotNullExpressionValue(title, "findViewById(...)");

                        TextView titleView = (TextView) title;
                        View found = view.findViewById(2131296891);
                        Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
                        TextView changelog = (TextView) found;
                        found = view.findViewById(2131296368);
                        Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
                        button = (Button) found;
                        found = view.findViewById(2131296536);
                        Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
                        ImageView closeView = (ImageView) found;
                        found = view.findViewById(2131296571);
                        Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
                        progressLayout = (LinearLayout) found;
                        found = view.findViewById(2131296733);
                        Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
                        progressBar = (ProgressBar) found;
                        found = view.findViewById(2131296900);
                        Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
                        percentView = (TextView) found;
                        titleView.setText("版本更新 V" + data.getVersion());
                        changelog.setText(data.getChangeLog());
                        // The progress row stays hidden and the button stays shown until the download
                        // listener changes them.
                        progressLayout.setVisibility(View.GONE);
                        button.setVisibility(View.VISIBLE);
                        // A click on the button goes to UpdateDownloadListener, which receives the
                        // progress views, the button, the owner and the param.
                        UpdateDownloadListener buttonProgressListener = new UpdateDownloadListener(progressLayout, button, percentView, progressBar, owner, data);
                        button.setOnClickListener(buttonProgressListener);
                        // isForceUpgrade may yield null; comparing with Boolean.TRUE treats null
                        // like false, so the close icon is shown.
                        if (Intrinsics.areEqual(data.isForceUpgrade(), Boolean.TRUE)) {
                            closeView.setVisibility(View.GONE);
                        } else {
                            closeView.setVisibility(View.VISIBLE);
                            closeView.setOnClickListener(new DialogDismissListener(4, updateDialog));
                        }
                        updateDialog.setView(view);
                        Window window = updateDialog.getWindow();
                        // The null check skips the transparent background when the dialog has no
                        // window.
                        if (window != null)
                            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        updateDialog.show();
                        // Stored after showing, so the reuse check above compares against this
                        // param on the next call.
                        owner.updateParam = data;
                        owner.dialog = updateDialog;
                        break;
                    }
        }
    }
}
