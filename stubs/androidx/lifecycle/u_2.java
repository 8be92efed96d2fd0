// Bare declaration for obfuscated outside code reached only by merged (dead) switch cases.
package androidx.lifecycle;

public class u_2 {
    public int V;
    public int W;
    public boolean X;
    public boolean Y;
    public o_2 a0;
}
