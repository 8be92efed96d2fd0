// Bare declaration for obfuscated outside code reached only by merged (dead) switch cases.
package i1;

public class a_2 {
    public static float c(float fraction, int start, int end) {
        return start + fraction * (end - start);
    }
}
