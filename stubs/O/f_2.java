// Bare declaration for obfuscated outside code reached only by merged (dead) switch cases.
package O;

public class f_2 {
    public Object a;

    public void a(int action) {
    }
}
