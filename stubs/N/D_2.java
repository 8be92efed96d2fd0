// Bare declaration for obfuscated outside code reached only by merged (dead) switch cases.
package N;

public class D_2 {
    public static Object h(android.view.View view, Object content) {
        return null;
    }
}
