// Bare declaration for obfuscated outside code reached only by merged (dead) switch cases.
package Z2;

public class n_2 {
    public interface b_2 {
    }
}
