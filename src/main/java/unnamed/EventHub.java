/*
 * Keeps one shared list of EventListener objects, created on the first getInstance call; callers
 * add to, remove from and walk the same list it returns.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's one list of event listeners, which tasks deliver their events to. Listeners are added
 * to and removed from the list getListeners() returns.
 */
public final class EventHub {
    public static EventHub instance;

    /**
     * The list is copy-on-write, so a walk over it sees a snapshot and does not fail when a
     * listener is added or removed during the walk.
     */
    public final List<EventListener> listeners = new CopyOnWriteArrayList<>();

    public static synchronized EventHub getInstance() {
        if (instance == null) {
            instance = new EventHub();
        }
        return instance;
    }

    public List<EventListener> getListeners() {
        return listeners;
    }
}
