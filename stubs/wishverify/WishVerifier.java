// Bare declaration of the face SDK's wish verifier, reached only by the default case of TaskRunner.
package wishverify;

public class WishVerifier {
    public static void process(WishVerifier verifier) {
    }
}
