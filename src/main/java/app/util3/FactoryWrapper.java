package app.util3;

import app.proxy.CallResponse;
import app.reactive.Stream;

public final class FactoryWrapper<T> implements Stream.Source<T> {
    public final Stream.Source<CallResponse<T>> factory;

    public FactoryWrapper(Stream.Source<CallResponse<T>> factory) {
        this.factory = factory;
    }
}
