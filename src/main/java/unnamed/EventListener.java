/*
 * Pairs a listener id with the Handler that gets its events; both are final, so giving an id a
 * different handler means adding a new EventListener.
 */
package unnamed;

/**
 * A listener in the EventHub: its id, and the handler that receives the events sent to that id.
 */
public final class EventListener {
    public interface Handler {
        void onEvent(String event, long timeout);
    }

    public final String id;
    public final Handler handler;

    public EventListener(String id, Handler handler) {
        this.id = id;
        this.handler = handler;
    }

    public String getId() {
        return id;
    }

    public Handler getHandler() {
        return handler;
    }
}
