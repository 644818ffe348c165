/*
 * Reads a created order's fields, including its orderType, from a JSON response into a BeanOrder,
 * which execute returns as stored.
 */
package app.pay.request;

import com.dalsanex.dvt4.logic.portal.pay.bean.BeanOrder;

import org.json.JSONObject;

import app.config2.PortalConfig;
import h.x.a.h.e.pay.result.OrderRequest;

public class CreateOrderIdRequest extends OrderRequest {
    public BeanOrder order;

    /**
     * Built on every call from PortalConfig.vodPort with no separator inserted, so vodPort
     * supplies any trailing slash and later changes to it are picked up.
     */
    public static String getCreateOrderIdUrl() {
        return PortalConfig.vodPort + "orderFromBoss/createOrderID";
    }

    @Override
    public BeanOrder execute() {
        return this.order;
    }

    @Override
    public void parse(JSONObject json) {
        // json is used directly with no null check, so a null response throws
        // NullPointerException; org.json optString gives an empty string for a missing key.
        this.order = new BeanOrder();
        this.order.orderId = json.optString("orderID");
        this.order.totalPrice = json.optString("totalPrice");
        this.order.orderDate = json.optString("orderDate");
        this.order.orderStatus = json.optString("orderStatus");
        this.order.goodsName = json.optString("goodsName");
        this.order.goodsAmount = json.optString("goodsAmount");
        this.order.orderDesc = json.optString("orderDes");
        this.order.balance = json.optString("balance");
        this.order.orderType = json.optString("orderType");
    }
}
