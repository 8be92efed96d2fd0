/*
 * Runs one of three UI jobs for the web layer, chosen by which constructor built the task. Kind 0
 * shows a download-finished dialog that can open the file in another app, kind 1 calls a global
 * JavaScript function in a CommWebView, and kind 2 starts a camera photo or video capture for a
 * file chooser. The four generic fields hold different things per kind, so each branch of run()
 * casts them back to what its constructor stored. Kind 2 leaves the capture Uri and chooser
 * callback on the FileChooserHelper, where FileChooserCallback reads them when the result arrives.
 */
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
import app.imagesave.FileProviderConfig;
import app.imagesave.DismissClickListener;
import app.imagesave.ImageMimeUtil;
import config.LogConfig;

public final class WebTask implements Runnable {
    // Selects which action run() performs.
    public final int kind;
    /**
     * Holds the downloaded file's Uri for kind 0, the JavaScript result callback for kind 1, or
     * the file-chooser callback for kind 2.
     */
    public final Object callback;
    /**
     * Holds the MIME type String for kind 0, the CommWebView for kind 1, or the FileChooserHelper
     * for kind 2.
     */
    public final Object owner;
    /**
     * Holds the Context for kinds 0 and 2, and the event argument for kind 1.
     */
    public final Object data;
    /**
     * Holds the file name for kind 0, the JavaScript function name for kind 1, or the requested
     * MIME type for kind 2.
     */
    public final String text;

    /**
     * Builds kind 1; value may be null, a String, or any object Gson can serialise.
     */
    public WebTask(String eventName, Object value, CommWebView webView, ValueCallback valueCallback) {
        this.kind = 1;
        this.text = eventName;
        this.data = value;
        this.owner = webView;
        this.callback = valueCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0: {
                Context context = (Context) this.data;
                Intrinsics.checkNotNullParameter(context, "$context");
                String fileName = this.text;
                Intrinsics.checkNotNullParameter(fileName, "$fileName");
                Uri uri = (Uri) this.callback;
                Intrinsics.checkNotNullParameter(uri, "$uri");
                // The positive button passes the stored MIME type to OpenFileListener, so the
                // viewer intent carries both the Uri and its type.
                new AlertDialog.Builder(context).setTitle("文件下载成功")
                        .setMessage("文件名：".concat(fileName))
                        .setPositiveButton("打开文件", new OpenFileListener(context, uri, (String) this.owner))
                        .setNegativeButton("知道了", new DismissClickListener(1)).show();
                return;
            }
            case 1:
                ValueCallback valueCallback = (ValueCallback) this.callback;
                String eventName = this.text;
                Intrinsics.checkNotNullParameter(eventName, "$eventName");
                final WebView webView = (CommWebView) this.owner;
                Object value = this.data;
                try {
                    StringBuilder sb = new StringBuilder("JsBridge launchJsEvent eventName: ");
                    sb.append(eventName);
                    sb.append(", data: ");
                    sb.append(value);
                    String msg = sb.toString();
                    if (!LogConfig.silent) {
                        Log.d("LogTool", msg);
                    }
                    // The call's shape depends on value. For eventName "onReady", null gives
                    // window.onReady(), and the String "ok" gives window.onReady('ok') after
                    // escaping. Any other object is first turned into JSON by Gson, so a map {a=1}
                    // arrives as one quoted string built from {"a":1} rather than as an object.
                    if (value == null) {
                        webView.evaluateJavascript("window.".concat(eventName + "()"), valueCallback);
                    } else if (value instanceof String) {
                        webView.evaluateJavascript("window." + eventName + "('" + CommWebView.escapeJson((String) value) + "')", valueCallback);
                    } else {
                        String json = new com.google.gson.Gson().toJson(value);
                        webView.evaluateJavascript("window." + eventName + "('" + CommWebView.escapeJson(json) + "')", valueCallback);
                    }
                    return;
                } catch (Exception e) {
                    if (valueCallback != null) {
                        valueCallback.onReceiveValue(null);
                        return;
                    }
                    return;
                }
            default:
                Context context = (Context) this.data;
                Intrinsics.checkNotNullParameter(context, "$context");
                String mime = this.text;
                Intrinsics.checkNotNullParameter(mime, "$mime");
                ValueCallback chooserCallback = (ValueCallback) this.callback;
                FileChooserHelper fileChooserHelper = (FileChooserHelper) this.owner;
                try {
                    // Captures go into a capture subfolder of the app's external Pictures
                    // directory; mkdir creates only that last level.
                    File dir = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "capture");
                    if (!dir.exists()) {
                        dir.mkdir();
                    }
                    String time = DateFormat.format("yyyy-MM-dd-HH-mm-ss", new Date()).toString();
                    File file = new File(dir, time + (kotlin.text.StringsKt.contains(mime, "video", false) || mime.equals(".mp4") ? ".mp4" : ".jpg"));
                    // Image types go to takePicture and video types go to captureVideo. Any
                    // other type starts nothing.
                    if (!kotlin.text.StringsKt.contains(mime, "video", false) && !mime.equals(".mp4")) {
                        if (ImageMimeUtil.isImageMime(mime)) {
                            androidx.activity.result.ActivityResultLauncher takePicture = fileChooserHelper.takePicture;
                            if (takePicture != null) {
                                // The Uri and callback are stored on the helper before launching,
                                // because FileChooserCallback later answers that callback with
                                // this Uri. getUriForFile throws if the file lies outside the
                                // provider's configured paths, and the catch below handles that.
                                Uri uri = FileProvider.getUriForFile(context, FileProviderConfig.authority, file);
                                fileChooserHelper.cameraImageUri = uri;
                                fileChooserHelper.filePathCallback = chooserCallback;
                                Intrinsics.checkNotNull(uri);
                                takePicture.launch(uri);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    // Video capture follows the same order: store the Uri and callback, then
                    // launch.
                    androidx.activity.result.ActivityResultLauncher captureVideo = fileChooserHelper.captureVideo;
                    if (captureVideo != null) {
                        Uri uri = FileProvider.getUriForFile(context, FileProviderConfig.authority, file);
                        fileChooserHelper.cameraImageUri = uri;
                        fileChooserHelper.filePathCallback = chooserCallback;
                        Intrinsics.checkNotNull(uri);
                        captureVideo.launch(uri);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    // A failure is logged and the chooser is answered with null, so the WebView
                    // request does not stay open.
                    Log.e("WebController", "startCapture error: " + e.getMessage());
                    if (chooserCallback != null) {
                        chooserCallback.onReceiveValue(null);
                        return;
                    }
                    return;
                }
        }
    }

    /**
     * Builds kind 0, storing mimeType in owner and the Uri in callback.
     */
    public WebTask(Context context, Uri uri, String fileName, String mimeType) {
        this.kind = 0;
        this.data = context;
        this.owner = mimeType;
        this.text = fileName;
        this.callback = uri;
    }

    /**
     * Builds kind 2 from the requested MIME type and the WebView's chooser callback.
     */
    public WebTask(FileChooserHelper fileChooserHelper, Context context, String mime, ValueCallback valueCallback) {
        this.kind = 2;
        this.owner = fileChooserHelper;
        this.data = context;
        this.text = mime;
        this.callback = valueCallback;
    }
}
