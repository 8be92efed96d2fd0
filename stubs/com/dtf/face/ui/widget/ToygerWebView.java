// Stand-in for the face SDK's guide-page WebView: page events become handler messages for the loading screen.
package com.dtf.face.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class ToygerWebView extends WebView {
    /** Name of the JS object the guide page calls: agree(), toCamera(), back(), log(text). */
    public static final String JS_NAME = "dtfGuide";
    private Handler handler;

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public ToygerWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(this, JS_NAME);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (request == null || request.isForMainFrame()) {
                    send(908, 0, null);
                }
            }

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                send(920, 0, null);
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                send(921, progress, null);
            }
        });
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    private void send(int what, int arg1, Object obj) {
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(what, arg1, 0, obj));
        }
    }

    @JavascriptInterface
    public void agree() {
        send(905, 0, null);
    }

    @JavascriptInterface
    public void toCamera() {
        send(915, 0, null);
    }

    @JavascriptInterface
    public void back() {
        send(906, 0, null);
    }

    @JavascriptInterface
    public void log(String text) {
        send(907, 0, text);
    }
}
