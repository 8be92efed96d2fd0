// Bare declaration for androidx.appcompat's Toolbar (obfuscated members), reached only by merged (dead) switch cases.
package androidx.appcompat.widget;

/**
 * A plain class here, whereas AndroidX's Toolbar is a ViewGroup.
 */
public class Toolbar {
    public f_2 J0;

    public void o() {
    }

    public static class f_2 {
        public androidx.appcompat.view.menu.h_2 W;
    }
}
