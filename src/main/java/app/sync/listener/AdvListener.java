package app.sync.listener;

import android.os.Bundle;

/**
 * Listener that a manager (BaseManager and its subclasses) calls back with the outcome of a
 * portal request: the request class, a result code, the result bundle and the request's params.
 */
public interface AdvListener {
    void onCallBack(Class<?> caller, int resCode, Bundle data, String... params);
}
