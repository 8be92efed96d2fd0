package app.util3;

import app.proxy.CallResponse;
import app.proxy.RequestCall;
import app.proxy.TypedCall;
import app.reactive.Stream;

/**
 * Source that ConverterAdapter starts from when isBody is true.
 */
public final class AsyncCallAdapter<T> implements Stream.Source<CallResponse<T>> {
    public TypedCall<T> delegate;

    public AsyncCallAdapter(RequestCall call) {
    }
}
