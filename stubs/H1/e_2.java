// Bare declaration for obfuscated outside code reached only by merged (dead) switch cases.
package H1;

public class e_2 {
    public void t(boolean value) {
    }
}
