// Bare declaration for androidx.core's IconCompat (obfuscated members), used by app.util.NotificationAction.
package androidx.core.graphics.drawable;

public class IconCompat {
    public int a = -1;
    public Object b;

    public int c() {
        return 0;
    }

    public static class a_2 {
        public static int c(Object icon) {
            return -1;
        }
    }
}
