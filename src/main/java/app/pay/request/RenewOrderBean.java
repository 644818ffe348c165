/*
 * Builds a BeanOrder from a renew-order response by copying ten fields, ID, prices, date, status,
 * goods data, description, payUrl and amount, through JsonFields.optString. execute returns that
 * order.
 */
package app.pay.request;

import app.config2.PortalConfig;
import h.x.a.h.e.pay.result.RenewOrderRequest;
import app.json.JsonFields;

import com.dalsanex.dvt4.logic.portal.pay.bean.BeanOrder;

import org.json.JSONObject;

public class RenewOrderBean extends RenewOrderRequest
{
    public BeanOrder order;
    
    @Override
    public BeanOrder execute() {
        return this.order;
    }
    
    @Override
    public void parse(final JSONObject data) {
        // Null data keeps the previous order, which is null before the first parse with data.
        if (data != null) {
            // Each parse makes a new bean, so an order returned earlier is not changed when a
            // later response arrives.
            this.order = new BeanOrder();
            this.order.orderID = JsonFields.optString(data, "orderID");
            this.order.totalPrice = JsonFields.optString(data, "totalPrice");
            this.order.orderDate = JsonFields.optString(data, "orderDate");
            this.order.orderStatus = JsonFields.optString(data, "orderStatus");
            this.order.goodsName = JsonFields.optString(data, "goodsName");
            this.order.goodsAmount = JsonFields.optString(data, "goodsAmount");
            this.order.orderDes = JsonFields.optString(data, "orderDes");
            this.order.goodsPrice = JsonFields.optString(data, "goodsPrice");
            this.order.payUrl = JsonFields.optString(data, "payUrl");
            this.order.amount = JsonFields.optString(data, "amount");
        }
    }
    
    static {
        String renewBossUrl = PortalConfig.serverUrl + "/XAe/boss/order/renewOrderFromBoss";
        String renewSDUrl = PortalConfig.serverUrl + "/PortalServer-App" + "/shandongPay" + "/xae_order_renew_sd";
    }
}
