// Bare declaration for obfuscated outside code reached only by merged (dead) switch cases.
package N;

public class a_2 {
    public final android.view.View.AccessibilityDelegate a = new android.view.View.AccessibilityDelegate();

    public void d(android.view.View view, O.f_2 info) {
    }

    public boolean g(android.view.View view, int action, android.os.Bundle args) {
        return false;
    }
}
