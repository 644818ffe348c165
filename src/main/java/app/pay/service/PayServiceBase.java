package app.pay.service;

import app.sync.bridge.BaseBridge;

/**
 * PayServiceFacade gives implementations the shared auth handler before it forwards any call.
 */
public abstract class PayServiceBase extends BaseBridge {
    public abstract void submitOrder(String user);
    public abstract void queryAccount(String user);
    public abstract void queryOrder(String username);
}
