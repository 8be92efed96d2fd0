// Bare declaration for obfuscated outside code reached only by merged (dead) switch cases.
package androidx.activity;

public class m_2 {
    public static void b(m_2 target) {
    }
}
