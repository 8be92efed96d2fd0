// Bare declaration for obfuscated outside code reached only by merged (dead) switch cases.
package m;

public class a0_2 {
    public void a() {
    }

    public void c(boolean value) {
    }
}
