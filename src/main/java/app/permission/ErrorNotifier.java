package app.permission;

/**
 * Runnable that reports a failure with a fixed message to the listener.
 */
public final class ErrorNotifier implements Runnable {

    public final int kind;

    public final DownloadListener2 listener;

    public ErrorNotifier(DownloadListener2 downloadListener2, int kind) {
        this.kind = kind;
        this.listener = downloadListener2;
    }

    @Override
    public final void run() {
        // Every kind takes the same path: a null listener makes run a no-op, otherwise onFailed
        // gets a new Throwable on each run.
        switch (this.kind) {
            case 0:
                DownloadListener2 downloadListener2_ = this.listener;
                if (downloadListener2_ != null) {
                    downloadListener2_.onFailed(new Throwable("用户已拒绝存储权限"));
                    return;
                }
                return;
            case 1:
                DownloadListener2 downloadListener2_2 = this.listener;
                if (downloadListener2_2 != null) {
                    downloadListener2_2.onFailed(new Throwable("用户已拒绝存储权限"));
                    return;
                }
                return;
            default:
                DownloadListener2 downloadListener2_3 = this.listener;
                if (downloadListener2_3 != null) {
                    downloadListener2_3.onFailed(new Throwable("用户已拒绝存储权限"));
                    return;
                }
                return;
        }
    }
}
