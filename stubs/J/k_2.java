// Bare declaration for obfuscated outside code reached only by merged (dead) switch cases.
package J;

public class k_2 {
    public static int a;
}
