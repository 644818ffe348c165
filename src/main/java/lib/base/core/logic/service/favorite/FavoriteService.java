package lib.base.core.logic.service.favorite;

import java.util.ArrayList;
import java.util.List;

/** Favourite requests of the detail screen; sent ones wait in pending. */
public class FavoriteService {
    public final List<Object> listeners = new ArrayList<>();
    public final List<String> pending = new ArrayList<>();

    public void addListener(Object listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Object listener) {
        listeners.remove(listener);
    }

    public void request(String params) {
        pending.add(params);
    }
}
