// Bare declaration for obfuscated outside code reached only by merged (dead) switch cases.
package N;

public class d_2 {
    public interface b_2 {
        void b(android.net.Uri uri);

        void setExtras(android.os.Bundle extras);

        Object a();
    }

    public static class a_2 implements b_2 {
        public a_2(android.content.ClipData clip, int source) {
        }

        public void b(android.net.Uri uri) {
        }

        public void setExtras(android.os.Bundle extras) {
        }

        public Object a() {
            return null;
        }
    }

    public static class c_2 implements b_2 {
        public android.content.ClipData a;
        public int b;

        public void b(android.net.Uri uri) {
        }

        public void setExtras(android.os.Bundle extras) {
        }

        public Object a() {
            return null;
        }
    }
}
