// Bare declaration for obfuscated outside code reached only by merged (dead) switch cases.
package c0;

public class e_2 implements Runnable {
    public e_2(android.content.Context context, int kind) {
    }

    public void run() {
    }
}
