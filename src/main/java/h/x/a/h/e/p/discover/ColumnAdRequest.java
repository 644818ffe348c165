/*
 * Turns the "columnAd" array of a JSON response into a list of column ad beans and hands that list
 * back from execute. parse has to run first, because execute only returns the field that parse
 * fills. That field stays null before any parse, and also after a parse whose array is absent or
 * empty.
 */
package h.x.a.h.e.p.discover;

import app.config2.PortalConfig;
import app.pay.service.model.ColumnAdList;
import com.dalsanex.dvt4.logic.portal.discover.bean.BeanColumnAd;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ColumnAdRequest extends ColumnAdList {

    /**
     * Replaced on every parse, so it holds the most recent response only; null means no ads.
     */
    public ArrayList<BeanColumnAd> columnAds;

    // endpoint addresses, only built when the class loads
    static {
        String columnAdUrl = PortalConfig.serverUrl + "/PortalServer-App/services/";
        String columnAdApiUrl = PortalConfig.serverUrl + PortalConfig.newApiPath
                + "ptl_ipvp_vod_vod205";
    }

    @Override
    public ArrayList<BeanColumnAd> execute() {
        return columnAds;
    }

    @Override
    public void parse(JSONObject json) {
        JSONArray resultJson = json.optJSONArray("columnAd");
        // An absent or empty array leaves columnAds null rather than an empty list, so the result
        // of execute needs a null check.
        if (resultJson != null && resultJson.length() > 0) {
            columnAds = new ArrayList<BeanColumnAd>();
            JSONArray jsonArray = resultJson != null ? resultJson : null;
            for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                // Each element is taken to be an object: a non-object element gives null here, and
                // the setter calls below would then dereference it.
                JSONObject adJson = jsonArray.optJSONObject(i);
                // optString yields an empty string for an absent key, so a missing id, title or
                // URL becomes "" rather than null.
                BeanColumnAd columnAd = new BeanColumnAd();
                // ID
                columnAd.setId(adJson.optString("adID"));
                // 标题
                columnAd.setTitle(adJson.optString("adTitle"));
                // 图片URL
                columnAd.setShowUrl(adJson.optString("adShowUrl"));
                // 跳转URL
                columnAd.setTargetUrl(adJson.optString("adTargetUrl"));
                columnAds.add(columnAd);
            }
        } else {
            columnAds = null;
        }
    }

}
