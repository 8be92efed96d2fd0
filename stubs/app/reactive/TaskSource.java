// Bare declaration of a reactive library source, named by app.util3.ConverterAdapter.
package app.reactive;

public class TaskSource {
    public TaskSource(Stream source) {
    }
}
