// Bare declaration for obfuscated outside code reached only by merged (dead) switch cases.
package androidx.lifecycle;

public class o_2 {
    public void a(Object observer) {
    }

    public void f(h_2.a_2 event) {
    }
}
