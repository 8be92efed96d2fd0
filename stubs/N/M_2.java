// Bare declaration for obfuscated outside code reached only by merged (dead) switch cases.
package N;

public class M_2 {
    public c_2 a;

    public static class a_2 {
    }

    public static class b_2 {
        public void b(M_2 animation) {
        }

        public a_2 c(M_2 animation, a_2 bounds) {
            return bounds;
        }

        public N_2 a(N_2 insets, java.util.List<M_2> animations) {
            return insets;
        }
    }

    public static class c_2 {
        public int c() {
            return 0;
        }

        public float b() {
            return 0f;
        }
    }
}
