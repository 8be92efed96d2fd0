// Bare declaration for obfuscated outside code reached only by merged (dead) switch cases.
package E;

public class c_2 {
    public static android.content.res.ColorStateList a(android.content.res.Resources res, android.content.res.XmlResourceParser xml, android.content.res.Resources.Theme theme) {
        return null;
    }
}
