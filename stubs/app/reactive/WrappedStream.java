// Bare declaration of the reactive library's Single wrapper, named by app.util3.ConverterAdapter.
package app.reactive;

public class WrappedStream<T> {
    public WrappedStream(app.reactive.source.DefaultSource<T> source) {
    }
}
