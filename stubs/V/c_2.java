// Bare declaration for obfuscated outside code reached only by merged (dead) switch cases.
package V;

public class c_2 {
    public boolean f() {
        return false;
    }
}
