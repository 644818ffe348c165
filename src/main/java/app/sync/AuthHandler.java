package app.sync;

import android.os.Bundle;

import app.sync.listener.AdvListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The listeners of one manager. A manager hands it to its bridge, and the bridge's results reach
 * every registered listener through dispatch.
 */
public class AuthHandler {

    private final List<AdvListener> listeners = new ArrayList<AdvListener>();

    public synchronized void addListener(AdvListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeListener(AdvListener listener) {
        listeners.remove(listener);
    }

    /**
     * Calls each listener with the result. A listener may remove itself while being called.
     */
    public void dispatch(Class<?> caller, int resCode, Bundle data, String... params) {
        List<AdvListener> copy;
        synchronized (this) {
            copy = new ArrayList<AdvListener>(listeners);
        }
        for (AdvListener listener : copy) {
            listener.onCallBack(caller, resCode, data, params);
        }
    }
}
