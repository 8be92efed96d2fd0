// Bare declaration for obfuscated outside code reached only by merged (dead) switch cases.
package W0;

public abstract class a_2 implements Runnable {
    public String V;
}
