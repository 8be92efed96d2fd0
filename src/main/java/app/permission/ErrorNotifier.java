/*
 * Runnable that reports a failure to a DownloadCallback with a fixed message saying the user
 * refused storage permission. Every kind value (0, 1 or any other) takes the same path, and a null
 * listener makes run do nothing.
 */
package app.permission;

public final class ErrorNotifier implements Runnable {

    public final int kind;

    public final DownloadCallback listener;

    public ErrorNotifier(DownloadCallback listener, int kind) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // The three branches build the same Throwable, so kind does not change what is reported.
        switch (this.kind) {
            case 0:
                if (this.listener != null) {
                    this.listener.onFailed(new Throwable("用户已拒绝存储权限"));
                    return;
                }
                return;
            case 1:
                if (this.listener != null) {
                    this.listener.onFailed(new Throwable("用户已拒绝存储权限"));
                    return;
                }
                return;
            default:
                if (this.listener != null) {
                    this.listener.onFailed(new Throwable("用户已拒绝存储权限"));
                    return;
                }
                return;
        }
    }
}
