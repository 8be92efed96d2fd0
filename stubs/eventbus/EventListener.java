// Bare declaration of the face SDK's event listener (dead case of MixedTaskRunnable).
package eventbus;

public interface EventListener {
    void onEvent(Event event);
}
