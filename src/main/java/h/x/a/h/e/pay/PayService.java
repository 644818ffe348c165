/*
 * Abstract payment operations: session setup, order renew and cancel, sign, balance, points and
 * points-history queries, and location and goods lookups. Every method returns void, and all but
 * initSession take a single string key. PaymentManager forwards each of its calls to one of these.
 */
package h.x.a.h.e.pay;

import app.sync.bridge.BaseBridge;

public abstract class PayService extends BaseBridge
{
    public abstract void initSession();
    
    public abstract void renewOrder(final String orderID);
    
    public abstract void cancelOrder(final String orderID);
    
    public abstract void querySign(final String userToken);
    
    public abstract void queryBalance(final String userToken);
    
    public abstract void queryPoints(final String userToken);
    
    public abstract void queryPointsHistory(final String userToken);
    
    public abstract void queryLocation(final String loginName);
    
    public abstract void queryGoodList(final String loginName);
    
    public abstract void queryGoodGD(final String productID);
}
