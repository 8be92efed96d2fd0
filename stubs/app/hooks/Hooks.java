// Bare declaration of the reactive library's plugin hooks (RxJavaPlugins), named by app.util3.ConverterAdapter.
package app.hooks;

public final class Hooks {
    public static SourceHook sourceHook;
    public static app.util3.CommonUtils errorHandler;
}
