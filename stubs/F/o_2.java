// Bare declaration for obfuscated outside code reached only by merged (dead) switch cases.
package F;

public class o_2 {
    public static java.nio.MappedByteBuffer e(android.content.Context context, android.net.Uri uri) {
        return null;
    }
}
