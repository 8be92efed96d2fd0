// Bare declaration of a reactive library source, named by app.util3.ConverterAdapter.
package app.reactive.source;

public class DefaultSource<T> {
    public DefaultSource(app.reactive.Stream<T> source) {
    }
}
