// Bare declaration of Retrofit's package-private RequestFactory, named by the copied app.proxy.HttpServiceMethod.
package app.proxy;

public final class RequestFactory {
}
