// Bare declaration for obfuscated outside code reached only by merged (dead) switch cases.
package K;

public class l_2 {
    public android.net.Uri a;
    public int e;
}
