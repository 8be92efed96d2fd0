// Bare declaration of the reactive library's Maybe wrapper, named by app.util3.ConverterAdapter.
package app.reactive;

public class TaskStream {
    public TaskStream(TaskSource source) {
    }
}
