// Bare declaration for obfuscated outside code reached only by merged (dead) switch cases.
package androidx.emoji2.text;

public class l_2 {
    public static class b_2 {
        public android.content.Context a;
        public final Object d = new Object();
        public f_2.h_2 h;

        public K.l_2 d() {
            return null;
        }

        public void b() {
        }
    }
}
