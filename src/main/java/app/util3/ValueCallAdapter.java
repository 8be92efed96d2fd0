package app.util3;

import app.proxy.CallResponse;
import app.proxy.RequestCall;
import app.proxy.TypedCall;
import app.reactive.Stream;

/**
 * Source that ConverterAdapter starts from when isBody is false.
 */
public final class ValueCallAdapter<T> implements Stream.Source<CallResponse<T>> {
    public TypedCall<T> delegate;

    public ValueCallAdapter(RequestCall call) {
    }
}
