// Bare declaration for obfuscated outside code reached only by merged (dead) switch cases.
package androidx.appcompat.view.menu;

public class h_2 {
    public boolean collapseActionView() {
        return false;
    }
}
