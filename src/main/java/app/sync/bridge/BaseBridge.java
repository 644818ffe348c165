package app.sync.bridge;

import android.os.Bundle;

import app.sync.AuthHandler;

/**
 * Base of the bridges that talk to the portal for a manager. A bridge sends each result to the
 * listeners of its manager's AuthHandler.
 */
public abstract class BaseBridge {

    public AuthHandler authHandler;

    public void setAuthHandler(AuthHandler authHandler) {
        this.authHandler = authHandler;
    }

    /**
     * Hands a result (983042 success, 983043 failure, ...) to the manager's listeners; with no
     * handler set, nobody is listening and the result is dropped.
     */
    public void dispatchBundle(Class<?> caller, int what, Bundle bundle, String... params) {
        if (authHandler != null) {
            authHandler.dispatch(caller, what, bundle, params);
        }
    }
}
