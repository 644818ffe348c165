package lib.media.app.ui.notify;


/** Screens that want the push notices while they are open. */
public class NotifyCenter {
    private static NotifyCenter instance;
    private final java.util.List<Object> listeners = new java.util.ArrayList<>();
    public static synchronized NotifyCenter getInstance() {
        if (instance == null) {
            instance = new NotifyCenter();
        }
        return instance;
    }

    public void addListener(Object listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Object listener) {
        listeners.remove(listener);
    }
}
