package app.web;

import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.format.DateFormat;
import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import androidx.core.content.FileProvider;

import com.ralbetro.lib.web.component.CommWebView;

import java.io.File;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;
import app.imagesave.SaveState;
import app.imagesave.DismissClickListener;
import app.imagesave.ImageMimeUtil;
import config.LogConfig;

/**
 * One Runnable for three unrelated jobs. The constructor used fixes kind, and run() casts the
 * shared fields back to the types that constructor stored. Pairing a kind with fields meant for
 * another kind fails with ClassCastException.
 */
public final class WebTask implements Runnable {
    // Selects which action run() performs.
    public final int kind;
    public final Object callback;
    public final Object owner;
    public final Object data;
    public final String pattern;

    public WebTask(String str, Object obj, CommWebView commWebView, ValueCallback valueCallback) {
        this.kind = 1;
        this.pattern = str;
        this.data = obj;
        this.owner = commWebView;
        this.callback = valueCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        String str = this.pattern;
        Object obj = this.owner;
        Object obj2 = this.data;
        Object obj3 = this.callback;
        switch (i) {
            // kind 0 shows the download-finished dialog. Here owner holds the MIME type that is
            // handed on to OpenFileListener.
            case 0: {
                Context context = (Context) obj2;
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(str, "$fileName");
                Uri uri = (Uri) obj3;
                Intrinsics.checkNotNullParameter(uri, "$uri");
                new AlertDialog.Builder(context).setTitle("文件下载成功")
                        .setMessage("文件名：".concat(str))
                        .setPositiveButton("打开文件", new OpenFileListener(context, uri, (String) obj))
                        .setNegativeButton("知道了", new DismissClickListener(1)).show();
                return;
            }
            // kind 1 calls the page function window.<eventName> on the CommWebView held in owner.
            case 1:
                ValueCallback valueCallback = (ValueCallback) obj3;
                Intrinsics.checkNotNullParameter(str, "$eventName");
                final WebView webView = (CommWebView) obj;
                Intrinsics.checkNotNullParameter(webView, "this$0");
                try {
                    StringBuilder sb = new StringBuilder("JsBridge launchJsEvent eventName: ");
                    sb.append(str);
                    sb.append(", data: ");
                    sb.append(obj2);
                    String obj5 = sb.toString();
                    Intrinsics.checkNotNullParameter(obj5, "msg");
                    if (!LogConfig.silent) {
                        Log.d("LogTool", obj5);
                    }
                    // With no data, the function is called without arguments. A String is passed
                    // as is, and any other object is turned into JSON first. Both are escaped
                    // because they sit inside single quotes, e.g. eventName "onPay" with data "ok"
                    // gives window.onPay('ok').
                    if (obj2 == null) {
                        webView.evaluateJavascript("window.".concat(str + "()"), valueCallback);
                    } else if (obj2 instanceof String) {
                        webView.evaluateJavascript("window." + str + "('" + CommWebView.escapeJson((String) obj2) + "')", valueCallback);
                    } else {
                        String g4 = new com.google.gson.Gson().toJson(obj2);
                        Intrinsics.checkNotNullExpressionValue(g4, "toJson(...)");
                        webView.evaluateJavascript("window." + str + "('" + CommWebView.escapeJson(g4) + "')", valueCallback);
                    }
                    return;
                } catch (Exception e3) {
                    // If building or running the script throws, the callback still receives null,
                    // so the caller gets an answer either way.
                    if (valueCallback != null) {
                        valueCallback.onReceiveValue(null);
                        return;
                    }
                    return;
                }
            // kind 2 prepares a camera capture file under the app's external Pictures/capture
            // folder and starts the matching chooser.
            default:
                Context context = (Context) obj2;
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(str, "$mime");
                ValueCallback chooserCallback = (ValueCallback) obj3;
                FileChooserHelper fileChooserHelper = (FileChooserHelper) obj;
                Intrinsics.checkNotNullParameter(fileChooserHelper, "this$0");
                try {
                    File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "capture");
                    if (!file.exists()) {
                        file.mkdir();
                    }
                    // The name is local time to the second, followed by .mp4 when the MIME type
                    // contains "video" or equals ".mp4", else .jpg.
                    String obj6 = DateFormat.format("yyyy-MM-dd-HH-mm-ss", new Date()).toString();
                    File file2 = new File(file, obj6 + (kotlin.text.StringsKt.contains(str, "video", false) || str.equals(".mp4") ? ".mp4" : ".jpg"));
                    // Image types go to takePicture and video types go to captureVideo. Any
                    // other type starts nothing.
                    if (!kotlin.text.StringsKt.contains(str, "video", false) && !str.equals(".mp4")) {
                        if (ImageMimeUtil.isImageMime(str)) {
                            androidx.activity.result.ActivityResultLauncher chooserCallback2 = fileChooserHelper.takePicture;
                            if (chooserCallback2 != null) {
                                Uri uri = FileProvider.getUriForFile(context, SaveState.authority, file2);
                                // The URI and the callback are stored before launching, so
                                // FileChooserCallback can find them when the result arrives.
                                fileChooserHelper.cameraImageUri = uri;
                                fileChooserHelper.filePathCallback = chooserCallback;
                                Intrinsics.checkNotNull(uri);
                                chooserCallback2.launch(uri);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    androidx.activity.result.ActivityResultLauncher chooserCallback3 = fileChooserHelper.captureVideo;
                    if (chooserCallback3 != null) {
                        Uri uri2 = FileProvider.getUriForFile(context, SaveState.authority, file2);
                        fileChooserHelper.cameraImageUri = uri2;
                        fileChooserHelper.filePathCallback = chooserCallback;
                        Intrinsics.checkNotNull(uri2);
                        chooserCallback3.launch(uri2);
                        return;
                    }
                    return;
                } catch (Exception e4) {
                    Log.e("WebController", "startCapture error: " + e4.getMessage());
                    if (chooserCallback != null) {
                        chooserCallback.onReceiveValue(null);
                        return;
                    }
                    return;
                }
        }
    }

    public WebTask(Context context, Uri uri, String str, String str2) {
        this.kind = 0;
        this.data = context;
        this.owner = str2;
        this.pattern = str;
        this.callback = uri;
    }

    public WebTask(FileChooserHelper fileChooserHelper, Context context, String str, ValueCallback valueCallback) {
        this.kind = 2;
        this.owner = fileChooserHelper;
        this.data = context;
        this.pattern = str;
        this.callback = valueCallback;
    }
}
