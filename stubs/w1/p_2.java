// Bare declaration for obfuscated outside code reached only by merged (dead) switch cases.
package w1;

public class p_2 {
    public interface a_2 {
    }
}
