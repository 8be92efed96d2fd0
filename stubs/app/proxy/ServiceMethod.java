// Bare declaration of Retrofit's package-private ServiceMethod, named by the copied app.proxy classes.
package app.proxy;

public abstract class ServiceMethod<T> {
    public abstract T invoke(Object proxy, Object[] args);
}
