package app.bridge;

import O2.j_2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import U1.x_2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Type 0 opens a URL in an external viewer. Other types start an intent built from the permission
 * list, with request code 1025. Both then dismiss the dialog.
 */
public final class ClickActionListener implements View.OnClickListener {
   public final Object context;
   public final Dialog dialog;

   public final Object data;

   public final int type;


    /**
     * owner and url must fit the type: a WebViewJsBridge and a String for type 0, or an Activity
     * and a List otherwise. A mismatch makes the casts in onClick fail.
     */
    public ClickActionListener(Object owner, Serializable url,  Dialog dialog, int type) {
        this.type = type;
        this.context = owner;
        this.data = url;
        this.dialog = dialog;

    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0:
                WebViewJsBridge bridge =  (WebViewJsBridge) this.context;
                j_2.e(bridge, "this$0");
                String url =  (String) this.data;
                j_2.e(url, "$url");
                Dialog dialog =  this.dialog;
                j_2.e(dialog, "$dialog");
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                ((WebViewJsBridge)  this.context).activity.startActivity(intent);
                dialog.dismiss();
                break;
            default:
                Activity activity =  (Activity) this.context;
                j_2.e(activity, "$activity");
                List  permissions =  (List) this.data;
                j_2.e(permissions, "$permissions");
                Dialog dialog1 =  this.dialog;
                j_2.e(dialog1, "$dialog");
                Intent localIntent = U1.h_2.b(activity, (ArrayList)  permissions);

               x_2.b(new x_2.b_2(activity),localIntent, 1025);
                dialog1.dismiss();
                break;
        }


    }
}
