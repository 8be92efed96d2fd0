/*
 * Handles the save button of the save-image dialog by asking for storage write permission before
 * any save starts.
 */
package app.imagesave;

import android.content.DialogInterface;

import app.permission2.PermissionRequester;
import app.permission2.TipsPermissionInterceptor;

import com.ralbetro.lib.web.WebActivity;

/** 保存图片到手机 "保存" 按钮点击监听 */
public final class SaveImageClickListener implements DialogInterface.OnClickListener {
    public final WebActivity activity;
    public final String image;

    public SaveImageClickListener(WebActivity webActivity, String image) {
        this.activity = webActivity;
        this.image = image;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        WebActivity webActivity = this.activity;
        // On grant, a DeferredActionRunnable of kind 0 saves this.image on the activity; on
        // refusal, WebActivityRunnable kind 1 shows a toast that write permission is missing.
        PermissionRequester.requestPermission(webActivity, "android.permission.WRITE_EXTERNAL_STORAGE", new DeferredActionRunnable(webActivity, 0, this.image), new WebActivityRunnable(webActivity, 1), new TipsPermissionInterceptor("相册文件写入", "保存图片到手机", true, false));
    }
}
