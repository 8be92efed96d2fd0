package app.bridge;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;


import permissions.PermissionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Type 0 opens a URL in an external viewer. Other types open the settings page where the denied
 * permissions can be granted, with request code 1025. Both then dismiss the dialog.
 */
public final class ClickActionListener implements View.OnClickListener {
   public final Object owner;
   public final Dialog dialog;

   public final Object data;

   public final int type;


    /**
     * owner and data must fit the type: a WebViewJsBridge and a URL String for type 0, or an
     * Activity and a List of permissions otherwise. A mismatch makes the casts in onClick fail.
     */
    public ClickActionListener(Object owner, Serializable data,  Dialog dialog, int type) {
        this.type = type;
        this.owner = owner;
        this.data = data;
        this.dialog = dialog;

    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0:
                WebViewJsBridge bridge =  (WebViewJsBridge) this.owner;
                String url =  (String) this.data;
                Intrinsics.checkNotNullParameter(url, "$url");
                Dialog dialog =  this.dialog;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                bridge.activity.startActivity(intent);
                dialog.dismiss();
                break;
            default:
                Activity activity =  (Activity) this.owner;
                Intrinsics.checkNotNullParameter(activity, "$activity");
                List  permissions =  (List) this.data;
                Intrinsics.checkNotNullParameter(permissions, "$permissions");
                Dialog permissionDialog =  this.dialog;
                Intrinsics.checkNotNullParameter(permissionDialog, "$dialog");
                Intent settingsIntent = PermissionUtils.getPermissionSettingsIntent(activity, (ArrayList)  permissions);

               PermissionUtils.startActivityForResult(activity, settingsIntent, 1025);
                permissionDialog.dismiss();
                break;
        }


    }
}
