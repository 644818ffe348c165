/*
 * Parses the goods list response into the static goodsCache and also copies each item's goods
 * fields into the display fields. execute returns a new list of clones, or null before any parse.
 * parse empties the cache first, so only the most recent response is kept. Malformed entries are
 * logged and dropped.
 */
package app.pay.request;

import com.dalsanex.dvt4.logic.portal.pay.bean.BeanGood;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.config2.PortalConfig;
import app.json.JsonFields;
import app.log.LogWrapper;
import h.x.a.h.e.pay.result.GoodListRequest;

public class GoodsListRequest extends GoodListRequest {
    /**
     * Public endpoint constant, fixed at class initialization from serverUrl and newApiPath.
     */
    public static final String goodsListUrl= PortalConfig.serverUrl + PortalConfig.newApiPath + "xae_bos_bos001";
    private static final String oldGoodsListUrl = PortalConfig.serverUrl + "/XAe/boss/goods/getGoodsList";
    /**
     * Shared static state: a parse through any instance replaces what every instance's execute
     * returns.
     */
    public static ArrayList<BeanGood> goodsCache;

    // Returns copies so callers cannot modify the shared cache
    @Override
    public ArrayList<BeanGood> execute() {
        ArrayList<BeanGood> goods = null;
        if (goodsCache != null) {
            goods = new ArrayList<>(goodsCache.size());
            for (int i = 0; i < goodsCache.size(); i++) {
                goods.add((BeanGood)goodsCache.get(i).clone());
            }
        }
        return goods;
    }

    @Override
    public void parse(JSONObject json) {
        if (goodsCache == null) {
            goodsCache = new ArrayList<>();
        }
        // Cleared even when the new response lacks a goodsList array, so a failed refresh yields
        // an empty list rather than the old goods.
        goodsCache.clear();

        JSONArray goods = null;
        try {
            goods = json.getJSONArray("goodsList");
        }
        catch (JSONException e) {
            LogWrapper.error("DGetGoodsList"+":"+e.getMessage());
        }

        if (goods != null) {
            for (int i = 0; i < goods.length(); i++) {
                BeanGood good = new BeanGood();
                JSONObject oGood;
                try {
                    oGood = goods.getJSONObject(i);
                    good.goodsId = JsonFields.optString(oGood, "goodsID");
                    good.goodsName = JsonFields.optString(oGood, "goodsName");
                    // In the response the price key is the plural goodsPrices.
                    good.goodsPrice = JsonFields.optString(oGood, "goodsPrices");
                    good.goodsDesc = JsonFields.optString(oGood, "goodsDes");
                    // The goods lists (ProductAdapter, GoodsAdapter2) show name, price and description.
                    good.name = good.goodsName;
                    // The same string objects are assigned as-is, with no formatting or
                    // conversion.
                    good.price = good.goodsPrice;
                    good.description = good.goodsDesc;
                    goodsCache.add(good);
                }
                catch (JSONException e) {
                    LogWrapper.error("DGetGoodsList"+":"+e.getMessage());
                }
            }
        }
    }
}
