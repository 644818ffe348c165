/*
 * Turns the server's reply to order creation into a BeanOrder kept in order and returned by
 * execute. A new bean is built on every parse, so each call replaces the previous result.
 */
package app.pay.request;

import com.dalsanex.dvt4.logic.portal.pay.bean.BeanOrder;

import org.json.JSONObject;

import app.config2.PortalConfig;
import app.json.JsonFields;
import h.x.a.h.e.pay.result.OrderRequest;

public class CreateOrderRequest extends OrderRequest {
    /**
     * Public endpoint constant, fixed at class initialization from serverUrl and newApiPath.
     */
    public static final String createOrderUrl= PortalConfig.serverUrl + PortalConfig.newApiPath + "xae_bos_bos002";
    private static final String oldCreateOrderUrl= PortalConfig.serverUrl + "/XAe/boss/order/createOrder";
    public BeanOrder order;

    @Override
    public BeanOrder execute() {
        return this.order;
    }

    @Override
    public void parse(JSONObject json) {
        // The bean is assigned before any field is read, so once parse has been called order is
        // non-null, even if a later read throws.
        this.order = new BeanOrder();
        this.order.orderId = JsonFields.optString(json, "orderID");
        this.order.totalPrice = JsonFields.optString(json, "totalPrice");
        this.order.orderDate = JsonFields.optString(json, "orderDate");
        this.order.orderStatus = JsonFields.optString(json, "orderStatus");
        this.order.goodsName = JsonFields.optString(json, "goodsName");
        this.order.goodsAmount = JsonFields.optString(json, "goodsAmount");
        this.order.orderDesc = JsonFields.optString(json, "orderDes");
        this.order.balance = JsonFields.optString(json, "balance");
    }
}
