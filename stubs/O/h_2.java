// Bare declaration for obfuscated outside code reached only by merged (dead) switch cases.
package O;

public interface h_2 {
    boolean a(android.view.View view);
}
