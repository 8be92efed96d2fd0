package app.web;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;
import app.common.ToastCompat;

/**
 * Dialog button that hands a downloaded file to another app for viewing.
 */
public final class OpenFileListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final String mimeType;
    public final Uri uri;

    public OpenFileListener(Context context, Uri uri, String mimeType) {
        this.context = context;
        this.uri = uri;
        this.mimeType = mimeType;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        Uri uri = this.uri;
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(uri, "$uri");
        ToastCompat.showToast(context, "正在启动第三方应用打开文件");
        // The read grant lets the receiving app read the content URI for this one intent.
        // No installed app may handle the type; the dialog then closes without opening the file.
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, this.mimeType).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
