package lib.base.core.logic.service.barrage;

import java.util.ArrayList;
import java.util.List;

/** Bullet-comment requests and posts of the player; sent ones wait in pending. */
public class BarrageService {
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

    public void requestDanmaku(String params) {
        pending.add(params);
    }

    public void send(String params) {
        pending.add(params);
    }
}
