package app.pay.service;

import android.os.Bundle;

import app.entity.BaseEntity;
import app.sync.bridge.BaseBridge;

/**
 * PayServiceFacade gives implementations the shared auth handler before it forwards any call.
 */
public abstract class PayServiceBase extends BaseBridge {
    public abstract void submitOrder(String user);
    public abstract void queryAccount(String user);
    public abstract void queryOrder(String username);

    /** Maps a result class to the request class that fetches it (null when unknown). */
    public abstract Class<? extends BaseEntity> toImplClass(Class<? extends BaseEntity> reqtype);

    /** Hands a result to the listeners (the name the discover service calls). */
    public void dispatchResult(Class<?> caller, int what, Bundle bundle, String... params) {
        dispatchBundle(caller, what, bundle, params);
    }
}
