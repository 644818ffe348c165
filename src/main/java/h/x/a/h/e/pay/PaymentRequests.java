/*
 * Static builders for request bodies. Each puts its arguments into a new JSONObject under fixed
 * keys and returns it, or returns null if a put throws JSONException, so callers must check for
 * null. With org.json, a null value passed to put removes the key, so null arguments become absent
 * keys. Two builders depend on PlayerConfig.mode: when it is 0 they leave out "type" and the goods
 * name, price and description.
 */
package h.x.a.h.e.pay;

import app.player.config.PlayerConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentRequests
{
    /**
     * Body with only "orderID", used for calls keyed by one order.
     */
    public static JSONObject buildOrderIdJson(final String orderID) {
        final JSONObject result = new JSONObject();
        try {
            result.put("orderID", orderID);
            return result;
        }
        catch (JSONException e) {
            return null;
        }
    }
    
    public static JSONObject buildBusinessJson(final String businessID, final String type) {
        final JSONObject result = new JSONObject();
        try {
            // Example: with mode 0 the result is {"businessID":id}; with any other mode "type" is
            // added as well.
            if (PlayerConfig.mode != 0) {
                result.put("type", type);
            }
            result.put("businessID", businessID);
            return result;
        }
        catch (JSONException e) {
            return null;
        }
    }
    
    /**
     * Times and status are sent as the given strings; this code checks no format.
     */
    public static JSONObject buildOrderQueryJson(final String startTime, final String endTime, final String orderStatus, final String goodsType) {
        final JSONObject result = new JSONObject();
        try {
            result.put("startTime", startTime);
            result.put("endTime", endTime);
            result.put("orderStatus", orderStatus);
            // The goodsType argument is sent under the key "orderType", not "goodsType".
            result.put("orderType", goodsType);
            return result;
        }
        catch (JSONException e) {
            return null;
        }
    }
    
    public static JSONObject buildGoodsJson(final String goodsID, final String count, final String goodsName, final String goodsPrices, final String goodsDes) {
        final JSONObject result = new JSONObject();
        try {
            result.put("goodsID", goodsID);
            result.put("count", count);
            // With mode 0 only goodsID and count are sent; the three display fields are added for
            // any other mode.
            if (PlayerConfig.mode != 0) {
                result.put("goodsName", goodsName);
                result.put("goodsPrices", goodsPrices);
                result.put("goodsDes", goodsDes);
            }
            return result;
        }
        catch (JSONException e) {
            return null;
        }
    }
    
    /**
     * Ten positional String parameters; callers must keep this exact order, because swapped values
     * still compile.
     */
    public static JSONObject buildOrderCreateJson(final String orderID, final String orderDes, final String totalPrice, final String encryptKey, final String passThrough, final String userCode, final String orderDate, final String goodsName, final String goodsAmount, final String orderPrice) {
        final JSONObject result = new JSONObject();
        try {
            result.put("orderID", orderID);
            result.put("orderDes", orderDes);
            result.put("totalPrice", totalPrice);
            result.put("encryptKey", encryptKey);
            result.put("passThrough", passThrough);
            result.put("userCode", userCode);
            result.put("orderDate", orderDate);
            result.put("goodsName", goodsName);
            result.put("goodsAmount", goodsAmount);
            result.put("orderPrice", orderPrice);
            return result;
        }
        catch (JSONException e) {
            return null;
        }
    }
    
    /**
     * Sends the same keys as buildOrderCreateJson plus "goodsDes", but its parameter order
     * differs, with totalPrice second instead of orderDes, so moving a call between the two
     * builders needs the arguments reordered.
     */
    public static JSONObject buildOrderSubmitJson(final String orderID, final String totalPrice, final String goodsName, final String goodsDes, final String orderDes, final String encryptKey, final String passThrough, final String userCode, final String orderDate, final String goodsAmount, final String orderPrice) {
        final JSONObject result = new JSONObject();
        try {
            result.put("orderID", orderID);
            result.put("totalPrice", totalPrice);
            result.put("goodsName", goodsName);
            result.put("goodsDes", goodsDes);
            result.put("orderDes", orderDes);
            result.put("encryptKey", encryptKey);
            result.put("passThrough", passThrough);
            result.put("userCode", userCode);
            result.put("orderDate", orderDate);
            result.put("goodsAmount", goodsAmount);
            result.put("orderPrice", orderPrice);
            return result;
        }
        catch (JSONException e) {
            return null;
        }
    }
}
