package app.util3;

import app.proxy.CallResponse;
import app.reactive.Stream;

/**
 * Wraps the call-response source when ConverterAdapter's isBlocking is set.
 */
public final class ResultAdapterWrapper<T> implements Stream.Source<PermissionHelper> {
    public final Stream.Source<CallResponse<T>> factory;

    public ResultAdapterWrapper(Stream.Source<CallResponse<T>> factory) {
        this.factory = factory;
    }
}
