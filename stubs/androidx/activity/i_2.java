// Bare declaration for obfuscated outside code reached only by merged (dead) switch cases.
package androidx.activity;

public class i_2 {
    public i_2(OnBackPressedDispatcher dispatcher, ComponentActivity activity) {
    }
}
