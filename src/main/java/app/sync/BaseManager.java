package app.sync;

import app.sync.listener.AdvListener;

/**
 * Base of the service managers (config, search, VOD, pay, ...): the screens register here to
 * hear the results that the manager's bridge dispatches.
 */
public class BaseManager {

    public AuthHandler authHandler;

    private AuthHandler handler() {
        if (authHandler == null) {
            authHandler = new AuthHandler();
        }
        return authHandler;
    }

    public void addListener(AdvListener listener) {
        handler().addListener(listener);
    }

    public void removeListener(AdvListener listener) {
        handler().removeListener(listener);
    }

    public void removeCallback(AdvListener listener) {
        removeListener(listener);
    }

    public void registerListener(AdvListener listener) {
        addListener(listener);
    }

    public void unregisterListener(AdvListener listener) {
        removeListener(listener);
    }
}
