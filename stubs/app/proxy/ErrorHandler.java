// Bare declaration of Retrofit's failure delivery, reached only by a dead case of nimlib.l.v_2.
package app.proxy;

public class ErrorHandler {
    public void handle(Object entry, Throwable error) {
    }
}
