// Bare declaration of the reactive library's plugin registry, named by app.util3.CommonUtils.handleError.
package app.hooks;

public final class HookRegistry {
    public static final HookRegistry instance = new HookRegistry();
    private Object errorHandler;

    /**
     * Always null in this stub, because nothing sets the field, unlike RxJavaPlugins, which
     * returns the handler last set.
     */
    public Object getErrorHandler() {
        return errorHandler;
    }
}
