// Bare declaration of Retrofit's default-method support (Platform.reflection), named by app.proxy.ServiceInvocationHandler.
package app.proxy;

import java.lang.reflect.Method;

public interface MethodDispatcher {
    boolean isDefault(Method method);

    Object invokeDefault(Object proxy, Method method, Object[] args) throws Throwable;
}
