/*
 * Wraps a source of Retrofit Responses as a source typed on T. ConverterAdapter applies it for
 * isAsync.
 */
package app.util3;

import retrofit2.Response;
import app.reactive.Stream;

public final class FactoryWrapper<T> implements Stream.Source<T> {
    public final Stream.Source<Response<T>> factory;

    public FactoryWrapper(Stream.Source<Response<T>> factory) {
        this.factory = factory;
    }
}
