// Bare declaration for androidx.profileinstaller's initializer (obfuscated members), reached only by merged (dead) switch cases.
package androidx.profileinstaller;

public class ProfileInstallerInitializer {
    public static class b_2 {
        public static android.os.Handler a(android.os.Looper looper) {
            return android.os.Handler.createAsync(looper);
        }
    }
}
