/*
 * Builds the shared static orders list from an order list response. execute returns a new list of
 * cloned orders from it, or null if no parse has run. Each parse clears the list first, so its
 * contents match the most recent response, minus any entries that threw while being read. payState
 * mirrors orderStatus for every order.
 */
package app.pay.request;

import com.dalsanex.dvt4.logic.portal.pay.bean.BeanOrder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.config2.PortalConfig;
import app.json.JsonFields;
import app.log.LogWrapper;

public class OrderListRequest extends h.x.a.h.e.pay.result.OrderListRequest {
    /**
     * Public endpoint, resolved from PortalConfig once, when the class is initialized.
     */
    public static final String ordersUrl= PortalConfig.serverUrl + PortalConfig.newApiPath + "xae_bos_bos003";
    private static final String oldOrdersUrl= PortalConfig.serverUrl + "/XAe/boss/order/getOrderList";
    /**
     * One list shared by all instances, so a parse on any instance changes what execute returns
     * everywhere.
     */
    public static ArrayList<BeanOrder> orders;

    // Returns copies so callers cannot modify the shared cache
    @Override
    public ArrayList<BeanOrder> execute() {
        ArrayList<BeanOrder> orderList = null;
        if (orders != null) {
            orderList = new ArrayList<>(orders.size());
            for (int i = 0; i < orders.size(); i++) {
                orderList.add((BeanOrder)orders.get(i).clone());
            }
        }
        return orderList;
    }

    @Override
    public void parse(JSONObject json) {
        if (orders == null) {
            orders = new ArrayList();
        }
        // Old orders are dropped before the new array is read, even if reading that array then
        // fails.
        orders.clear();
        JSONArray orderArray = null;
        try{
            // A missing or non-array orderList throws JSONException, which is logged and leaves
            // orders empty.
            orderArray = json.getJSONArray("orderList");
        }
        catch (JSONException e) {
            LogWrapper.error("DGetOrderList"+":"+e.getMessage());
        }

        if (orderArray != null) {
            for (int i = 0; i < orderArray.length(); i++) {
                BeanOrder order = new BeanOrder();
                JSONObject oOrder = null;
                try {
                    // An element that is not a JSON object throws here and is skipped, and the
                    // remaining elements are still read.
                    oOrder = orderArray.getJSONObject(i);
                    order.orderId = JsonFields.optString(oOrder, "orderID");
                    order.totalPrice = JsonFields.optString(oOrder, "totalPrice");
                    order.orderDate = JsonFields.optString(oOrder, "orderDate");
                    order.orderStatus = JsonFields.optString(oOrder, "orderStatus");
                    // payState gets the same status string as orderStatus, so both fields agree
                    // after parsing.
                    order.payState = order.orderStatus;
                    order.goodsName = JsonFields.optString(oOrder, "goodsName");
                    order.goodsAmount = JsonFields.optString(oOrder, "goodsAmount");
                    order.orderDesc = JsonFields.optString(oOrder, "orderDes");
                    order.balance = JsonFields.optString(oOrder, "balance");
                    orders.add(order);
                }
                catch (JSONException e) {
                    LogWrapper.error("DGetOrderList"+":"+e.getMessage());
                }
            }
        }
    }
}
