/*
 * Single process-wide entry point for payment calls. getInstance creates the manager, its
 * AuthHandler and a PayService from GatewayProvider when each is missing, and then gives the
 * handler to the service. Every other method passes its argument unchanged to that service.
 * Callers need getInstance, because a manager made with new has a null api, and forwarding through
 * it throws a NullPointerException.
 */
package h.x.a.h.e.pay;

import app.sync.AuthHandler;
import app.sync.BaseManager;
import app.pay.provider.GatewayProvider;

public class PaymentManager extends BaseManager
{
    public static PaymentManager instance;
    public PayService api;
    
    // Lazily creates the singleton, its auth handler and the bound pay service.
    public static PaymentManager getInstance() {
        if (PaymentManager.instance == null) {
            PaymentManager.instance = new PaymentManager();
        }
        // Each field is checked on its own, so any of them that was set to null is rebuilt on the
        // next call.
        if (PaymentManager.instance.authHandler == null) {
            PaymentManager.instance.authHandler = new AuthHandler();
        }
        if (PaymentManager.instance.api == null) {
            PaymentManager.instance.api = GatewayProvider.create();
            // The handler is attached only when the api is created, so a handler assigned later
            // does not reach an existing api.
            PaymentManager.instance.api.setAuthHandler(PaymentManager.instance.authHandler);
        }
        return PaymentManager.instance;
    }
    
    public void initSession() {
        this.api.initSession();
    }
    
    public void renewOrder(final String orderID) {
        this.api.renewOrder(orderID);
    }
    
    public void cancelOrder(final String orderID) {
        this.api.cancelOrder(orderID);
    }
    
    public void querySign(final String userToken) {
        this.api.querySign(userToken);
    }
    
    public void queryBalance(final String userToken) {
        this.api.queryBalance(userToken);
    }
    
    public void queryPoints(final String userToken) {
        this.api.queryPoints(userToken);
    }
    
    public void queryPointsHistory(final String userToken) {
        this.api.queryPointsHistory(userToken);
    }
    
    public void queryLocation(final String loginName) {
        this.api.queryLocation(loginName);
    }
    
    public void queryGoodList(final String loginName) {
        this.api.queryGoodList(loginName);
    }
    
    public void queryGoodGD(final String productID) {
        this.api.queryGoodGD(productID);
    }
}
