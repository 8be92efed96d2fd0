// Bare declaration of Retrofit's executor-callback call pieces, reached only by a dead case of nimlib.l.ModeTaskRunnable.
package app.proxy;

public final class CallbackHolder {
    public static final class CallbackEntry {
        public static final class CallbackEntryWrapper {
            public Object entry;
        }
    }
}
