/*
 * Receives an asynchronous value and routes it by type. Types 0 and 1 take a string or a map and
 * pass it from the owning WebViewJsBridge back into its web view as the JavaScript callbacks
 * onGetUuidResult and onVerifyResult. Any other type treats the owner as a WebActivity and the
 * value as a string. Exactly "true" shows a leave prompt, which is reused once built. Any other
 * value steps back in the web view history, or finishes the activity when there is nowhere to go
 * back.
 */
package app.bridge;

import kotlin.jvm.internal.Intrinsics;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import app.agreement.DialogCancelListener;
import app.agreement.DialogConfirmListener;
import app.web.FileChooserHelper;

import com.ralbetro.lib.web.WebActivity;
import com.ralbetro.lib.web.component.CommWebView;

import java.util.Map;

public final class WebCallback implements ValueCallback {

    public final int type;
    public final Object owner;

    public WebCallback(int type, Object owner) {
        this.type = type;
        this.owner = owner;

    }

    @Override
    public final void onReceiveValue(Object result) {
        switch (this.type) {
            case 0:

                String uuid =  (String) result;

                WebViewJsBridge bridge =  (WebViewJsBridge) this.owner;
                CommWebView.postJsCallback(bridge.webView, "onGetUuidResult", uuid);
                break;
            case 1:

                Map map =  (Map) result;

                WebViewJsBridge bridge1 =  (WebViewJsBridge) this.owner;
                CommWebView.postJsCallback(bridge1.webView,"onVerifyResult",map);
                break;

            default:

                String answer =  (String) result;

                WebActivity activity =  (WebActivity) this.owner;


                // Intrinsics.areEqual is null-safe, so a null answer takes the else branch.
                if (Intrinsics.areEqual(answer, "true")) {
                    // A prompt built on an earlier call is shown again rather than rebuilt.
                    Dialog dialog = activity.promptDialog;
                            if (dialog != null) {
                                dialog.show();

                            } else {
                        // Not cancelable, so only the two buttons wired below close it.
                        AlertDialog leavePrompt = new AlertDialog.Builder( activity)
                                .setCancelable(false)
                                .create();

                        View view = LayoutInflater.from( activity).inflate(2131492917, null, false);

                        View cancel = view.findViewById(2131296355);
                        Intrinsics.checkNotNullExpressionValue(cancel, "findViewById(...)");


                        View confirm = view.findViewById(2131296354);
                        Intrinsics.checkNotNullExpressionValue(confirm, "findViewById(...)");


                        // Both listeners receive the same prompt, the code 1 and the activity.
                        cancel.setOnClickListener(new DialogCancelListener(leavePrompt,1,activity));

                        confirm.setOnClickListener(new DialogConfirmListener(leavePrompt,1,activity));
                        leavePrompt.setView(view);



                        Window window = leavePrompt.getWindow();
                        if (window != null)
                            window.setBackgroundDrawableResource(android.R.color.transparent);
                        leavePrompt.show();
                        // Saved so the null check above reuses it on the next call.
                        activity.promptDialog = leavePrompt;
                    }
                } else {
                    // fileChooserHelper must be non-null here; only its webView may be null, and
                    // then the activity is finished.
                    FileChooserHelper fileChooserHelper = activity.fileChooserHelper;

                    WebView webView =  fileChooserHelper.webView;
                    boolean canGoBack;
                    if ( webView != null) {
                        canGoBack =  webView.canGoBack();
                    } else {
                        canGoBack = false;
                    }
                    if ( canGoBack) {
                        if ( webView != null)
                            webView.goBack();
                    } else {
                        activity.finish();
                    }
                }

        }

    }
}
