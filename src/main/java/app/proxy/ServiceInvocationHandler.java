/*
 * Routes each call on a proxy. Object methods run on this handler itself, default methods go to
 * the registry's dispatcher, and every other method goes to the handler that the target resolves
 * for it.
 */
package app.proxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import javax.annotation.Nullable;

public final class ServiceInvocationHandler implements InvocationHandler {
    public final Object[] emptyArgs = new Object[0];
    public final ServiceMethodResolver target;

    public ServiceInvocationHandler(ServiceMethodResolver target) {
        this.target = target;
    }

    @Override // java.lang.reflect.InvocationHandler
    @Nullable
    public final Object invoke(Object proxy, Method method, @Nullable Object[] args) throws Throwable {
        Object[] arguments;
        if (method.getDeclaringClass() == Object.class) {
            return method.invoke(this, args);
        }
        if (args != null) {
            arguments = args;
        } else {
            // Null arguments become the shared empty array, so the dispatcher and the resolved
            // handlers never receive null.
            arguments = this.emptyArgs;
        }
        MethodDispatcher dispatcher = MethodRegistry.dispatcher;
        if (dispatcher.isDefault(method)) {
            return dispatcher.invokeDefault(proxy, method, arguments);
        }
        return this.target.resolve(method).invoke(proxy, arguments);
    }
}
