// Bare declaration for obfuscated outside code reached only by merged (dead) switch cases.
package androidx.lifecycle;

public class h_2 {
    public enum a_2 { ON_PAUSE, ON_STOP }
}
