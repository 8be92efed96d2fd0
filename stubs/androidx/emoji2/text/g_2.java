// Bare declaration for obfuscated outside code reached only by merged (dead) switch cases.
package androidx.emoji2.text;

public class g_2 implements Runnable {
    public g_2(Object a, Object b, Object c, int kind) {
    }

    public void run() {
    }
}
