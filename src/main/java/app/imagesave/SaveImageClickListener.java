package app.imagesave;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;

import app.permission2.PermissionRequester;
import app.permission2.RequestTask;
import app.permission2.TipsPermissionInterceptor;

import com.ralbetro.lib.web.WebActivity;

import java.util.concurrent.ConcurrentLinkedDeque;

/** 保存图片到手机 "保存" 按钮点击监听 */
public final class SaveImageClickListener implements DialogInterface.OnClickListener {
    public final WebActivity activity;
    public final String image;

    public SaveImageClickListener(WebActivity webActivity, String str) {
        this.activity = webActivity;
        this.image = str;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int defaultValue = WebActivity.DEFAULT_VALUE;
        WebActivity webActivity = this.activity;
        Intrinsics.checkNotNullParameter(webActivity, "this$0");
        ConcurrentLinkedDeque<RequestTask> pendingTasks = PermissionRequester.pendingTasks;
        // Kind 0 of DeferredActionRunnable saves the image, and kind 1 of WebActivityRunnable
        // shows the toast. These kind numbers must match the switches in those classes. The target
        // comes first in the DeferredActionRunnable constructor used here.
        PermissionRequester.requestPermission(webActivity, "android.permission.WRITE_EXTERNAL_STORAGE", new DeferredActionRunnable(webActivity, 0, this.image), new WebActivityRunnable(webActivity, 1), new TipsPermissionInterceptor("相册文件写入", "保存图片到手机", true, false));
    }
}
