// Bare declaration of Retrofit's Platform holder, named by app.proxy.ServiceInvocationHandler.
package app.proxy;

public final class MethodRegistry {
    public static MethodDispatcher dispatcher;
}
