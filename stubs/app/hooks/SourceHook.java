// Bare declaration of the reactive library's assembly hook function, named by app.util3.ConverterAdapter.
package app.hooks;

public interface SourceHook {
    Object apply(Object source);
}
