// Bare declaration for obfuscated outside code reached only by merged (dead) switch cases.
package N;

public class N_2 {
}
