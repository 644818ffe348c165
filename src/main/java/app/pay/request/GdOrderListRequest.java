/*
 * Fills a static cache of orders from the orderList array of a response. execute returns a fresh
 * list whose elements are clones of the cached orders. The cache is shared across instances, so
 * the latest parse on any instance decides what every execute sees. Before the first parse,
 * execute returns null.
 */
package app.pay.request;

import com.dalsanex.dvt4.logic.portal.pay.bean.BeanOrder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.config2.PortalConfig;
import app.log.LogWrapper;

/**
 * The base is the OrderListRequest in h.x.a.h.e.pay.result, not the same-named class in this
 * package.
 */
public class GdOrderListRequest extends h.x.a.h.e.pay.result.OrderListRequest {
    public static ArrayList<BeanOrder> gdOrders;

    /**
     * Composed on each call from vodPort with no separator added.
     */
    public static String getOrderListUrl() {
        return PortalConfig.vodPort + "orderFromBoss/getOrderList";
    }

    // Returns copies so callers cannot modify the shared cache
    @Override
    public ArrayList<BeanOrder> execute() {
        ArrayList<BeanOrder> orderList = null;
        if (gdOrders != null) {
            orderList = new ArrayList<>(gdOrders.size());
            for (int i = 0; i < gdOrders.size(); i++) {
                orderList.add((BeanOrder)gdOrders.get(i).clone());
            }
        }
        return orderList;
    }

    @Override
    public void parse(JSONObject json) {
        if (gdOrders == null) {
            gdOrders = new ArrayList<BeanOrder>();
        }
        // Emptying the cache first means a failed or empty response leaves no orders from an
        // earlier call.
        gdOrders.clear();

        JSONArray orderArray = null;
        try {
            orderArray = json.getJSONArray("orderList");
        }
        catch (JSONException e) {
            LogWrapper.error("DGetOrderListGD" + e.getMessage());
        }

        if (orderArray != null) {
            for (int i = 0; i < orderArray.length(); i++) {
                BeanOrder order = new BeanOrder();
                JSONObject oOrder = null;
                try {
                    // getJSONObject throws when element i is not an object, and that element is
                    // then skipped while the loop continues. Among the order list parsers, only
                    // this one fills goodsId.
                    oOrder = orderArray.getJSONObject(i);
                    order.orderId = oOrder.optString("orderID");
                    order.totalPrice = oOrder.optString("totalPrice");
                    order.orderDate = oOrder.optString("orderDate");
                    order.orderStatus = oOrder.optString("orderStatus");
                    order.goodsName = oOrder.optString("goodsName");
                    order.goodsId = oOrder.optString("goodsID");
                    order.goodsAmount = oOrder.optString("goodsAmount");
                    order.orderDesc = oOrder.optString("orderDes");
                    order.balance = oOrder.optString("balance");
                    gdOrders.add(order);
                }
                catch (JSONException e) {
                    LogWrapper.error("DGetOrderListGD" + e.getMessage());
                }
            }
        }
    }
}
