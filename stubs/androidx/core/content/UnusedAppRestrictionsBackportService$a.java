// Bare declaration for androidx.core's unused-app-restrictions service binder (obfuscated), reached only by dead code in compat.unusedapp.
package androidx.core.content;

public interface UnusedAppRestrictionsBackportService$a {
    Outer this$0 = new Outer();

    class Outer {
        public void a(compat.unusedapp.UnusedAppCallback callback) {
        }
    }
}
