// Bare declaration for obfuscated outside code reached only by merged (dead) switch cases.
package androidx.emoji2.text;

public class n_2 {
    public n_2(android.graphics.Typeface typeface, Object metadata) {
    }
}
