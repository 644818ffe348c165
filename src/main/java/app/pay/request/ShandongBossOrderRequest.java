/*
 * Maps a single order response into a BeanOrder that carries goods price, payment URL and amount
 * as well as the usual order fields. execute returns it as stored. A null response sets order to
 * null, so callers must check execute's result.
 */
package app.pay.request;

import com.dalsanex.dvt4.logic.portal.pay.bean.BeanOrder;

import org.json.JSONObject;

import app.config2.PortalConfig;
import app.json.JsonFields;
import h.x.a.h.e.pay.result.OrderShanDongRequest;

public class ShandongBossOrderRequest extends OrderShanDongRequest {
    private static final String bossOrderUrl= PortalConfig.serverUrl + "/XAe/boss/order/getOrderFromBoss";
    private static final String bossOrderUrlSD= PortalConfig.serverUrl + "/PortalServer-App/shandongPay/xae_order_boss_sd";
    public BeanOrder order;

    @Override
    public BeanOrder execute() {
        return this.order;
    }

    @Override
    public void parse(JSONObject json) {
        // Setting order to null on a null response keeps a stale order from an earlier parse from
        // being returned.
        if (json != null) {
            this.order = new BeanOrder();
            this.order.orderId = JsonFields.optString(json, "orderID");
            this.order.totalPrice = JsonFields.optString(json, "totalPrice");
            this.order.orderDate = JsonFields.optString(json, "orderDate");
            this.order.orderStatus = JsonFields.optString(json, "orderStatus");
            this.order.goodsName = JsonFields.optString(json, "goodsName");
            this.order.goodsAmount = JsonFields.optString(json, "goodsAmount");
            this.order.orderDesc = JsonFields.optString(json, "orderDes");
            // Here the price key is the singular goodsPrice.
            this.order.goodsPrice = JsonFields.optString(json, "goodsPrice");
            // Among the order parsers in this package, only this one reads payUrl and amount.
            this.order.payUrl = JsonFields.optString(json, "payUrl");
            this.order.amount = JsonFields.optString(json, "amount");
        } else {
            this.order = null;
        }
    }
}
