/*
 * Receives two kinds of asynchronous results and turns each into a UI action. Kind 0 takes the
 * answer of the long-press image script run by WebContextMenuListener. It then checks the
 * WebView's hit test and offers a dialog to save the pressed image, with save going to
 * SaveImageClickListener and cancel to DismissClickListener. Any other kind forwards a scan result
 * to the page through the bridge's WebView.
 */
package app.imagesave;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import android.app.AlertDialog;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import app.bridge.WebViewJsBridge;

import com.ralbetro.lib.hmsscan.ScanResult;
import com.ralbetro.lib.web.WebActivity;
import com.ralbetro.lib.web.component.CommWebView;

/** evaluateJavascript 与扫码结果的回调 */
public final class ValueResultCallback implements ValueCallback {
    public final int kind;
    public final Object target;

    public ValueResultCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(Object value) {
        switch (this.kind) {
            case 0:
                String answer = (String) value;
                WebActivity webActivity = (WebActivity) this.target;
                // evaluateJavascript hands back the script's result as JSON text, so the boolean
                // true arrives as the string "true"; "false", "null" or anything else ends here.
                if (!Intrinsics.areEqual(answer, "true")) {
                    return;
                }
                WebView.HitTestResult hitTestResult = webActivity.getWebView().getHitTestResult();
                Intrinsics.checkNotNullExpressionValue(hitTestResult, "getHitTestResult(...)");
                // Only image hits go on. Any other element under the finger produces no dialog.
                if (hitTestResult.getType() != WebView.HitTestResult.IMAGE_TYPE && hitTestResult.getType() != WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    return;
                }
                String extra = hitTestResult.getExtra();
                // A null or whitespace-only extra leaves nothing to save, so no dialog appears.
                if (extra == null || StringsKt.isBlank(extra)) {
                    return;
                }
                new AlertDialog.Builder(webActivity).setTitle("保存图片到手机").setPositiveButton("保存", new SaveImageClickListener(webActivity, extra)).setNegativeButton("取消", new DismissClickListener(0)).create().show();
                return;
            default:
                // For any kind other than 0, value must be a ScanResult and target must be a
                // WebViewJsBridge. It is forwarded to the page as onScanCodeResult.
                ScanResult scanResult = (ScanResult) value;
                WebViewJsBridge webViewJsBridge = (WebViewJsBridge) this.target;
                CommWebView.postJsCallback(webViewJsBridge.webView, "onScanCodeResult", scanResult);
                return;
        }
    }
}
