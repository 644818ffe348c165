/*
 * Parses a goods response into a BeanGoodList that holds the goods plus two top-level values, and
 * execute returns that object. Nothing is assigned for a null response, so goodsList keeps the
 * result of any earlier parse in that case.
 */
package app.pay.request;

import com.dalsanex.dvt4.logic.portal.pay.bean.BeanGood;
import com.dalsanex.dvt4.logic.portal.pay.bean.BeanGoodList;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.config2.PortalConfig;
import app.json.JsonFields;
import app.log.LogWrapper;
import h.x.a.h.e.pay.result.GoodListShanDongRequest;

public class ShandongGoodsListRequest extends GoodListShanDongRequest {
    private static final String goodsListUrl= PortalConfig.serverUrl + "/XAe/boss/goods/getGoodsList";
    private static final String goodsListUrlSD= PortalConfig.serverUrl + "/PortalServer-App/shandongPay/xae_goods_list_sd";
    public BeanGoodList goodsList;

    @Override
    public BeanGoodList execute() {
        return this.goodsList;
    }

    @Override
    public void parse(JSONObject json) {
        if (json != null) {
            this.goodsList = new BeanGoodList();
            // description takes pointsMoneyRatio and title takes userPointsAv, so these bean
            // fields carry values from keys with different names.
            this.goodsList.description = json.optString("pointsMoneyRatio");
            this.goodsList.title = json.optString("userPointsAv");

            JSONArray goods = json.optJSONArray("goodsList");
            // goods stays unset when goodsList is absent or not an array, while an empty array
            // gives an empty list, so callers see those two cases differently.
            if (goods != null) {
                this.goodsList.goods = new ArrayList<>();
                for (int i = 0; i < goods.length(); i++) {
                    try {
                        BeanGood g = new BeanGood();
                        // An element that is not an object throws here; it is logged and skipped,
                        // and the loop goes on.
                        JSONObject oGood = goods.getJSONObject(i);
                        g.goodsId = JsonFields.optString(oGood, "goodsID");
                        g.goodsName = JsonFields.optString(oGood, "goodsName");
                        // Uses the singular goodsPrice key and also reads goodsContains and
                        // goodsPoints, which the other goods parsers here do not read.
                        g.goodsPrice = JsonFields.optString(oGood, "goodsPrice");
                        g.goodsDesc = JsonFields.optString(oGood, "goodsDes");
                        g.goodsContains = JsonFields.optString(oGood, "goodsContains");
                        g.goodsPoints = JsonFields.optString(oGood, "goodsPoints");
                        this.goodsList.goods.add(g);
                    } catch (JSONException e) {
                        LogWrapper.error("DGetGoodsListShanDong"+":"+e.getMessage());
                    }
                }
            }
        }
    }
}
