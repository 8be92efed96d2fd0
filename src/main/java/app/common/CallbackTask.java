package app.common;

public final class CallbackTask implements Runnable {
    public final int variant;
    public final RomTypeResolver.Callback callback;
    public final String value;

    /**
     * Takes a RomHelper.ResultCallback but stores it as RomTypeResolver.Callback, which onResult
     * is called through.
     */
    public CallbackTask(RomHelper.ResultCallback callback, String value, int variant) {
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
