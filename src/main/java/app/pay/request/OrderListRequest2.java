/*
 * Order-list request that parses the response's orders array into a static list shared by every
 * instance, so each parse replaces the orders for all of them; execute returns a new list of
 * cloned entries, or null before any parse has created the list.
 */
package app.pay.request;

import app.config2.PortalConfig;
import h.x.a.h.e.pay.result.ListRequestBase;
import app.json.JsonFields;
import com.dalsanex.dvt4.logic.portal.pay.bean.BeanOrder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderListRequest2 extends ListRequestBase {
	public static ArrayList<BeanOrder> orders;

	static {
		String url = PortalConfig.serverUrl + "/XAe/boss/order/getOrderList";
		String urlSD = PortalConfig.serverUrl + "/PortalServer-App/shandongPay/xae_order_list_sd";
	}

	@Override
	public ArrayList<BeanOrder> execute() {
		ArrayList<BeanOrder> ret = null;
		if (orders != null) {
			// The new list is sized to match and filled with clone() copies, so the shared list
			// object itself is never handed out.
			ret = new ArrayList<BeanOrder>(orders.size());
			for (int i = 0; i < orders.size(); i++) {
				ret.add((BeanOrder) orders.get(i).clone());
			}
		}
		return ret;
	}

	@Override
	public void parse(JSONObject json) {
		// A null response returns early and keeps the previous orders.
		if (json == null)
			return;

		if (orders == null)
			orders = new ArrayList<BeanOrder>();
		// Clearing first means a response without an orders array leaves an empty list rather than
		// the old orders.
		orders.clear();

		JSONArray jArr = json.optJSONArray("orders");
		if (jArr != null) {
			for (int i = 0; i < jArr.length(); i++) {
				BeanOrder b = new BeanOrder();
				// A non-object entry gives null here, which is passed on as is; a BeanOrder is
				// still added for every array slot.
				JSONObject jO = jArr.optJSONObject(i);
				b.orderId = JsonFields.optString(jO, "orderID");
				b.totalPrice = JsonFields.optString(jO, "totalPrice");
				b.orderDate = JsonFields.optString(jO, "orderDate");
				b.orderStatus = JsonFields.optString(jO, "orderStatus");
				b.goodsName = JsonFields.optString(jO, "goodsName");
				b.goodsAmount = JsonFields.optString(jO, "goodsAmount");
				b.orderDes = JsonFields.optString(jO, "orderDes");
				b.goodsPointsUsed = JsonFields.optString(jO, "goodsPointsUsed");
				b.goodsPoints = JsonFields.optString(jO, "goodsPoints");
				b.goodsContains = JsonFields.optString(jO, "goodsContains");
				b.payTypeText = JsonFields.optString(jO, "payTypeText");
				b.orderRetire = JsonFields.optString(jO, "orderRetire");
				b.orderPriceReduction = JsonFields.optString(jO, "orderPriceReduction");
				b.goodsId = JsonFields.optString(jO, "goodsID");
				b.goodsPrice = JsonFields.optString(jO, "goodsPrice");
				b.businessId = JsonFields.optString(jO, "businessID");
				orders.add(b);
			}
		}
	}

}
