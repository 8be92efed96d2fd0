// Bare declaration for obfuscated outside code reached only by merged (dead) switch cases.
package E;

public class g_2 {
    public static final ThreadLocal<android.util.TypedValue> a = new ThreadLocal<>();
    public static final java.util.WeakHashMap<d_2, android.util.SparseArray<c_2>> b = new java.util.WeakHashMap<>();
    public static final Object c = new Object();

    public static void a(d_2 key, int id, android.content.res.ColorStateList list, android.content.res.Resources.Theme theme) {
    }

    public static class b_2 {
        public static android.content.res.ColorStateList b(android.content.res.Resources res, int id, android.content.res.Resources.Theme theme) {
            return null;
        }
    }

    public static class c_2 {
        public android.content.res.ColorStateList a;
        public android.content.res.Configuration b;
        public int c;
    }

    public static class d_2 {
        public d_2(android.content.res.Resources res, android.content.res.Resources.Theme theme) {
        }
    }

    public static class e_2 {
        public void c(android.graphics.Typeface typeface) {
        }
    }
}
