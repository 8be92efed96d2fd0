// Bare declaration for obfuscated outside code reached only by merged (dead) switch cases.
package W1;

public class p_2 {
    public void b() {
    }
}
