/*
 * Runs one of two actions on a stored WebActivity: kind 0 sets up the web view and then loads the
 * first URL, in that order. Any other kind shows a toast that storage write permission is missing,
 * which SaveImageClickListener uses on refusal.
 */
package app.imagesave;

import app.common.ToastCompat;
import com.ralbetro.lib.web.WebActivity;

/** 按 kind 分派的 WebActivity 任务 */
public final class WebActivityRunnable implements Runnable {
    public final WebActivity activity;
    public final int kind;

    public WebActivityRunnable(WebActivity webActivity, int kind) {
        this.kind = kind;
        this.activity = webActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WebActivity webActivity = this.activity;
        switch (this.kind) {
            case 0:
                webActivity.initWebView();
                webActivity.loadInitialUrl();
                return;
            default:
                ToastCompat.showToast(webActivity, "没有相册文件写入权限");
                return;
        }
    }
}
