// Bare declaration for obfuscated outside code reached only by merged (dead) switch cases.
package S;

public class f_2 {
    public c_2 a;

    public static class c_2 {
        public void b() {
        }

        public Object e() {
            return null;
        }

        public android.net.Uri a() {
            return null;
        }

        public android.net.Uri c() {
            return null;
        }

        public android.content.ClipDescription d() {
            return null;
        }
    }
}
