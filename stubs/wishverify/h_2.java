// Bare declaration of a face SDK wish-verify internal, reached only by the default case of TaskDispatcher.
package wishverify;

public class h_2 {
    public void d() {
    }
}
