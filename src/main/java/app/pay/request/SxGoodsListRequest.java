/*
 * Parses the goodsList array of a response into a per-instance list of BeanGood that execute
 * returns directly. Nothing is cached or cloned, so each instance holds only its own last result.
 * A missing or empty array sets goods to null rather than to an empty list.
 */
package app.pay.request;

import com.dalsanex.dvt4.logic.portal.pay.bean.BeanGood;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.config2.PortalConfig;
import app.json.JsonFields;
import app.log.DebugLog;
import h.x.a.h.e.pay.result.GoodsListSXRequest;

public class SxGoodsListRequest extends GoodsListSXRequest {
    private static final String goodsListSxUrl = PortalConfig.serverUrl + PortalConfig.newApiPath + "xae_goods_list";
    private static final String goodsListUrl = PortalConfig.serverUrl + "/XAe/boss/goods/getGoodsList";
    public ArrayList<BeanGood> goods;

    @Override
    public ArrayList<BeanGood> execute() {
        return this.goods;
    }

    @Override
    public void parse(JSONObject json) {
        // json is dereferenced directly and must not be null; a missing or non-array goodsList
        // gives null.
        JSONArray array = json.optJSONArray("goodsList");
        // Both an empty array and a missing key give null; for example, goodsList [] yields goods
        // == null, not an empty list.
        if (array != null && array.length() > 0) {
            this.goods = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                BeanGood good= new BeanGood();
                try {
                    JSONObject item = array.getJSONObject(i);
                    good.goodsId = JsonFields.optString(item, "goodsID");
                    good.goodsName = JsonFields.optString(item, "goodsName");
                    good.goodsPrice = JsonFields.optString(item, "goodsPrices");
                    good.goodsDesc = JsonFields.optString(item, "goodsDes");
                    this.goods.add(good);
                } catch (JSONException e) {
                    DebugLog.logErrorTagged("DGetGoodsListSX", e.getMessage());
                }
            }
        } else {
            this.goods = null;
        }
    }
}
