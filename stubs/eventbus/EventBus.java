// Bare declaration of the face SDK's event bus, reached only by a dead case of MixedTaskRunnable.
package eventbus;

import java.util.HashMap;
import java.util.LinkedList;

public class EventBus {
    public final HashMap<String, LinkedList<EventListener>> listeners = new HashMap<>();
}
