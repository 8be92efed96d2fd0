/*
 * Wraps a source of Retrofit Responses as a source typed on CommonUtils. ConverterAdapter applies
 * it for isBlocking.
 */
package app.util3;

import retrofit2.Response;
import app.reactive.Stream;

public final class ResultAdapterWrapper<T> implements Stream.Source<CommonUtils> {
    public final Stream.Source<Response<T>> factory;

    public ResultAdapterWrapper(Stream.Source<Response<T>> factory) {
        this.factory = factory;
    }
}
