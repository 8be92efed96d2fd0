// Bare declaration of Retrofit's failure delivery, reached only by a dead case of nimlib.l.ModeTaskRunnable.
package app.proxy;

public class ErrorHandler {
    public void handle(Object entry, Throwable error) {
    }
}
