// Bare declaration of Retrofit's service-method lookup (Retrofit.loadServiceMethod), named by app.proxy.ServiceInvocationHandler.
package app.proxy;

import java.lang.reflect.Method;

public interface ServiceMethodResolver {
    ServiceMethod<?> resolve(Method method);
}
