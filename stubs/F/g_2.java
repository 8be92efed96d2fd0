// Bare declaration for obfuscated outside code reached only by merged (dead) switch cases.
package F;

public class g_2 {
    public static g_2 a;

    public android.graphics.Typeface b(android.content.Context context, K.l_2[] fonts, int style) {
        return null;
    }
}
