// Bare declaration for obfuscated outside code reached only by merged (dead) switch cases.
package N;

public class e_2 {
    public interface b_2 {
    }
}
