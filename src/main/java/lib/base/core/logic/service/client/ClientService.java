package lib.base.core.logic.service.client;

import java.util.ArrayList;
import java.util.List;

/** Client (device registration) events for the screens that listen while open. */
public class ClientService {
    public final List<Object> listeners = new ArrayList<>();

    public void addListener(Object listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Object listener) {
        listeners.remove(listener);
    }
}
