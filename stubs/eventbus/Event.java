// Bare declaration of the face SDK's event type (dead case of MixedTaskRunnable).
package eventbus;

public interface Event {
}
