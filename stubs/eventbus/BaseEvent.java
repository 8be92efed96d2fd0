// Bare declaration of the face SDK's named event (dead case of MixedTaskRunnable).
package eventbus;

public class BaseEvent implements Event {
    public final String name;

    public BaseEvent(String name) {
        this.name = name;
    }
}
