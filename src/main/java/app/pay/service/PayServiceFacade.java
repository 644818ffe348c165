package app.pay.service;

import app.sync.AuthHandler;
import app.sync.BaseManager;
import app.discover.portal.ServiceHolder;

/**
 * Get this through getInstance; a directly constructed facade has a null service, and its calls
 * then throw NullPointerException.
 */
public class PayServiceFacade extends BaseManager {
    public static PayServiceFacade instance;
    public PayServiceBase service;

    public static PayServiceFacade getInstance() {
        if (instance == null) {
            instance = new PayServiceFacade();
        }

        // Every getInstance call recreates the auth handler or service if either has been cleared.
        if (instance.authHandler == null) {
            instance.authHandler = new AuthHandler();
            if (instance.service != null) {
                instance.service.setAuthHandler(instance.authHandler);
            }
        }

        // The pay service is created once and bound to the shared auth handler
        if (instance.service == null) {
            instance.service = ServiceHolder.getService();
            // The handler is handed over here, and again above whenever the handler is recreated
            // for an existing service.
            instance.service.setAuthHandler(instance.authHandler);
        }

        return instance;
    }

    /**
     * 提交收费订单
     */
    public void submitOrder(String user) {
        service.submitOrder(user);
    }
    /**
     * 查询用户余额
     */
    public void queryAccount(String user) {
        service.queryAccount(user);
    }

    /**
     * 查询用户订单
     */
    public void queryOrder(String username) {
        service.queryOrder(username);
    }
}
