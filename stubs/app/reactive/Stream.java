// Bare declaration of the reactive library's Observable and ObservableSource, named by the copied app.util3 call adapters.
package app.reactive;

public class Stream<T> {
    public interface Source<T> {
    }

    public Stream(Source<T> source) {
    }
}
