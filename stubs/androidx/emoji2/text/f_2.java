// Bare declaration for obfuscated outside code reached only by merged (dead) switch cases.
package androidx.emoji2.text;

public class f_2 {
    public static class h_2 {
        public void a(Throwable error) {
        }

        public void b(n_2 repo) {
        }
    }
}
