// Bare declaration for obfuscated outside code reached only by merged (dead) switch cases.
package H1;

public class k_2 {
    public android.widget.AutoCompleteTextView h;
    public boolean m;

    public void t(boolean value) {
    }
}
