// Bare declaration for obfuscated outside code reached only by merged (dead) switch cases.
package g;

public class o_2 {
    public static class a_2 {
        public void a() {
        }
    }
}
