/*
 * Parses a goods list response into a static list shared by every instance, and execute builds a
 * new list of cloned goods from it. parse clears and refills gdGoods, so the list reflects only
 * the latest response. execute returns null until some parse has created the list. Entries that
 * fail to parse are logged and skipped.
 */
package app.pay.request;

import com.dalsanex.dvt4.logic.portal.pay.bean.BeanGoodGD;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.config2.PortalConfig;
import app.json.JsonFields;
import app.log.LogWrapper;
import h.x.a.h.e.pay.result.AccountBalanceRequest;

public class GdGoodsListRequest extends AccountBalanceRequest {
    /**
     * Static and public, so a parse on any instance changes what execute returns on every other
     * instance.
     */
    public static ArrayList<BeanGoodGD> gdGoods;

    public static String getGdGoodsListUrl() {
        return PortalConfig.vodPort + "gd/product/getGoodsList";
    }

    // Returns copies so callers cannot modify the shared cache
    @Override
    public ArrayList<BeanGoodGD> execute() {
        // Stays null when no parse has run yet, which callers must tell apart from an empty list
        // after a response with no goods.
        ArrayList<BeanGoodGD> goods = null;
        if (gdGoods != null) {
            goods = new ArrayList<>(gdGoods.size());
            for (int i = 0; i < gdGoods.size(); i++) {
                goods.add((BeanGoodGD) gdGoods.get(i).clone());
            }
        }
        return goods;
    }

    @Override
    public void parse(JSONObject json) {
        // Created lazily and then reused; clearing it drops the previous response even if the new
        // one has no goodsList array.
        if (gdGoods == null) {
            gdGoods = new ArrayList<BeanGoodGD>();
        }
        gdGoods.clear();

        JSONArray goods = null;
        try {
            // getJSONArray throws when the key is missing or is not an array. The error is logged
            // and goods stays null, so the cache ends up empty rather than stale.
            goods = json.getJSONArray("goodsList");
        }
        catch (JSONException e) {
            LogWrapper.error("DGetGoodsListGD" + ":" + e.getMessage());
        }

        if (goods != null) {
            for (int i = 0; i < goods.length(); i++) {
                BeanGoodGD good = new BeanGoodGD();
                JSONObject oGood;
                try {
                    oGood = goods.getJSONObject(i);
                    good.goodsId = JsonFields.optString(oGood, "goodsID");
                    good.goodsName = JsonFields.optString(oGood, "goodsName");
                    good.goodsPrice = JsonFields.optString(oGood, "goodsPrices");
                    good.goodsDesc = JsonFields.optString(oGood, "goodsDes");
                    good.productGrade = JsonFields.optString(oGood, "productGrade");
                    // goodsType takes the product grade, so after parsing both fields hold the
                    // same string.
                    good.goodsType = good.productGrade;
                    gdGoods.add(good);
                }
                catch (JSONException e) {
                    LogWrapper.error("DGetGoodsListGD" + ":" + e.getMessage());
                }
            }
        }
    }

}
