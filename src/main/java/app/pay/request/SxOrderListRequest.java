/*
 * Reads the orderList array of a response into a per-instance list of BeanOrder that execute
 * returns as is. Nothing is shared between instances and nothing is cloned. A missing or empty
 * array sets orders to null.
 */
package app.pay.request;

import com.dalsanex.dvt4.logic.portal.pay.bean.BeanOrder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.config2.PortalConfig;
import app.json.JsonFields;
import app.log.DebugLog;
import h.x.a.h.e.pay.result.OrderListSXRequest;

public class SxOrderListRequest extends OrderListSXRequest {
    private static final String orderListSxUrl = PortalConfig.serverUrl + PortalConfig.newApiPath + "xae_order_list";
    private static final String orderListUrl = PortalConfig.serverUrl + "/XAe/boss/order/getOrderList";
    public ArrayList<BeanOrder> orders;

    @Override
    public ArrayList<BeanOrder> execute() {
        return this.orders;
    }

    @Override
    public void parse(JSONObject json) {
        // json must be non-null because optJSONArray is called on it directly; a missing or
        // non-array orderList gives null.
        JSONArray array = json.optJSONArray("orderList");
        // For example, an orderList of three items where the second is not an object gives a list
        // of two orders, while orderList [] gives null.
        if (array != null && array.length() > 0) {
            this.orders = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                BeanOrder order = new BeanOrder();
                try {
                    JSONObject item = array.getJSONObject(i);
                    order.orderId = JsonFields.optString(item, "orderID");
                    order.totalPrice = JsonFields.optString(item, "totalPrice");
                    order.orderDate = JsonFields.optString(item, "orderDate");
                    order.orderStatus = JsonFields.optString(item, "orderStatus");
                    order.goodsName = JsonFields.optString(item, "goodsName");
                    order.goodsAmount = JsonFields.optString(item, "goodsAmount");
                    // Unlike the other order list parsers here, balance is not read, so orders
                    // from this parser carry no balance from the response.
                    order.orderDesc = JsonFields.optString(item, "orderDes");
                    this.orders.add(order);
                } catch (JSONException e) {
                    DebugLog.logErrorTagged("DGetOrderListSX:", e.getMessage());
                }
            }
        } else {
            this.orders = null;
        }
    }
}
