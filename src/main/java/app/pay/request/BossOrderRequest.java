/*
 * Maps one order JSON object from the server onto a BeanOrder that execute then hands back
 * unchanged. parse must run before execute; until then execute returns whatever order holds, which
 * starts as null.
 */
package app.pay.request;

import com.dalsanex.dvt4.logic.portal.pay.bean.BeanOrder;

import org.json.JSONObject;

import app.config2.PortalConfig;
import app.json.JsonFields;
import h.x.a.h.e.pay.result.OrderFromBossSXRequest;

public class BossOrderRequest extends OrderFromBossSXRequest {
    /**
     * Resolved once, when the class is initialized, from PortalConfig.serverUrl and newApiPath, so
     * later changes to those values do not reach it.
     */
    private static final String bossOrderUrl = PortalConfig.serverUrl + PortalConfig.newApiPath + "xae_order_boss";
    private static final String oldBossOrderUrl = PortalConfig.serverUrl + "/XAe/boss/order/getOrderFromBoss";
    public BeanOrder order;

    @Override
    public BeanOrder execute() {
        return this.order;
    }

    @Override
    public void parse(JSONObject json) {
        // A null response sets order to null instead of leaving an older order in place, so
        // callers of execute must check for null.
        if (json != null) {
            this.order = new BeanOrder();
            this.order.orderId = JsonFields.optString(json, "orderID");
            this.order.totalPrice = JsonFields.optString(json, "totalPrice");
            this.order.orderDate = JsonFields.optString(json, "orderDate");
            this.order.orderStatus = JsonFields.optString(json, "orderStatus");
            this.order.goodsName = JsonFields.optString(json, "goodsName");
            this.order.goodsAmount = JsonFields.optString(json, "goodsAmount");
            // The server spells the description key orderDes, not orderDesc.
            this.order.orderDesc = JsonFields.optString(json, "orderDes");
            this.order.balance = JsonFields.optString(json, "balance");
        } else {
            this.order = null;
        }
    }
}
