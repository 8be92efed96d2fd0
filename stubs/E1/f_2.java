// Bare declaration for obfuscated outside code reached only by merged (dead) switch cases.
package E1;

public class f_2 extends android.graphics.drawable.ColorDrawable {
    public b_2 V;
    public boolean Z;

    public static class b_2 {
        public float j;
    }
}
