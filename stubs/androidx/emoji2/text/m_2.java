// Bare declaration for obfuscated outside code reached only by merged (dead) switch cases.
package androidx.emoji2.text;

public class m_2 {
    public static Object a(java.nio.MappedByteBuffer buffer) {
        return null;
    }
}
