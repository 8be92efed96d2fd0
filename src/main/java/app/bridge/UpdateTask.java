package app.bridge;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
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

/**
 * Type 0 applies json as a colour to the activity window. Any other type parses json as update
 * info and shows the update dialog.
 */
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
        TextView progress;
        ProgressBar progressBar;
        UpdateParam data;
        UpdateParam updateParam;
        switch (type) {
            case 0 :
                Intrinsics.checkNotNullParameter(owner, "this$0");
                String color = json;
                // A null colour falls back to white. An unparsable one throws from
                // Color.parseColor, is logged, and nothing is applied.
                if (color == null) {
                    WindowNavColorTask window = new WindowNavColorTask(Color.WHITE, owner.activity.getWindow());
                    MainThread.runOnMainThread(window, 0L);
                } else {
                    Intrinsics.checkNotNullParameter(owner.activity, "activity");
                    try {
                        int c = Color.parseColor(color);

                        WindowNavColorTask window = new WindowNavColorTask(c, owner.activity.getWindow());
                        MainThread.runOnMainThread(window,0L);
                    } catch ( Exception e) {

                        Log.e("LogTool",e.getMessage(),e);
                    }
                }
                break;
            default :
                WebViewJsBridge whis = owner;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                com.google.gson.Gson gson = new com.google.gson.Gson();
                String jsonStr = json;
                data = (UpdateParam) gson.fromJson(jsonStr, UpdateParam.class);
                // Null or invalid update data shows nothing.
                if (data != null)
                    if (data.isValid()) {
                        dialog = whis.dialog;
                        if (dialog != null) {
                            updateParam = whis.updateParam;
                            // If the same update is already held, the kept dialog is re-shown
                            // instead of building a second one.
                            if (updateParam != null && updateParam.isSame(data)) {
                                Dialog dd = whis.dialog;

                                if (dd != null) {
                                    dd.show();
                                }
                                return;
                            }
                        }
                        Activity activity = whis.activity;
                        // The dialog is not cancelable, so back and outside touches do nothing.
                        // Only the close icon or the download flow can act on it.
                        AlertDialog ct = (new AlertDialog.Builder((Context) activity))
                                .setCancelable(false)
                                .create();

                        View view = LayoutInflater.from((Context) activity).inflate(2131492916, null, false);

                        View title = view.findViewById(2131296905);
                        Intrinsics.checkNotNullExpressionValue(title, "findViewById(...)");

                        TextView tv = (TextView) title;
                        View b = view.findViewById(2131296891);
                        Intrinsics.checkNotNullExpressionValue(b, "findViewById(...)");
                        TextView changelog = (TextView) b;
                        b = view.findViewById(2131296368);
                        Intrinsics.checkNotNullExpressionValue(b, "findViewById(...)");
                        button = (Button) b;
                        b = view.findViewById(2131296536);
                        Intrinsics.checkNotNullExpressionValue(b, "findViewById(...)");
                        ImageView imgView = (ImageView) b;
                        b = view.findViewById(2131296571);
                        Intrinsics.checkNotNullExpressionValue(b, "findViewById(...)");
                        progressLayout = (LinearLayout) b;
                        b = view.findViewById(2131296733);
                        Intrinsics.checkNotNullExpressionValue(b, "findViewById(...)");
                        progressBar = (ProgressBar) b;
                        b = view.findViewById(2131296900);
                        Intrinsics.checkNotNullExpressionValue(b, "findViewById(...)");
                        progress = (TextView) b;
                        tv.setText("版本更新 V" + data.getVersion());
                        changelog.setText(data.getChangeLog());
                        // 8 is GONE and 0 is VISIBLE. The progress row stays hidden and the button
                        // stays shown until the download listener changes them.
                        progressLayout.setVisibility(8);
                        button.setVisibility(0);
                        UpdateDownloadListener buttonProgressListener = new UpdateDownloadListener(progressLayout, button, progress, progressBar, whis, data);
                        button.setOnClickListener(buttonProgressListener);
                        // Only an explicit TRUE counts as forced. In that case the close icon is
                        // hidden, leaving no way to dismiss the dialog. A null value keeps the
                        // icon.
                        if (Intrinsics.areEqual(data.isForceUpgrade(), Boolean.TRUE)) {
                            imgView.setVisibility(8);
                        } else {
                            imgView.setVisibility(0);
                            imgView.setOnClickListener(new DialogDismissListener(4, ct));
                        }
                        ct.setView(view);
                        Window wl = ct.getWindow();
                        if (wl != null)
                            wl.setBackgroundDrawable(new ColorDrawable(0));
                        ct.show();
                        // Both are saved after showing, so a later call with equal data reuses
                        // this dialog.
                        whis.updateParam = data;
                        whis.dialog = ct;
                        break;
                    }
        }
    }
}
