package app.common;

public final class CallbackTask implements Runnable {
    public final int variant;
    public final RomChecker.StringCallback callback;
    public final String value;

    /**
     * Hands the ROM type to the callback on the thread it runs on.
     */
    public CallbackTask(RomChecker.StringCallback callback, String value, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final void run() {
        // Both variants hand the value to the callback
        switch (variant) {
            case 0:
                callback.onResult(value);
                return;
            default:
                callback.onResult(value);
                return;
        }
    }
}
