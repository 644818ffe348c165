package lib.base.core.logic.service.record;


/** Screens that want the recording events while they are open. */
public class RecordService {
    private static RecordService instance;
    private final java.util.List<Object> listeners = new java.util.ArrayList<>();
    public static synchronized RecordService getInstance() {
        if (instance == null) {
            instance = new RecordService();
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
