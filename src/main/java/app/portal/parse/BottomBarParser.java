/*
 * Turns a JSON response into the list of bottom tab bar entries. parse() replaces bottomBars with
 * a new list built from the "bottomBarInfoList" array, copying each element's string fields into a
 * BeanBottomBar, and execute() returns that list; onData ignores raw text.
 */
package app.portal.parse;

import com.dalsanex.dvt4.logic.portal.system.bean.BeanBottomBar;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.config2.PortalConfig;
import app.portal.base.ObjectValue;
import app.report.util.Logger2;

/**
 * 底部tab页导航数据
 */
public class BottomBarParser extends ObjectValue {

    /**
     * Null until parse runs; afterwards it is never null, even when the array is missing.
     */
    public ArrayList<BeanBottomBar> bottomBars;

    static {
        String pullBottomBarUrlBefore = PortalConfig.serverUrl + "/PortalServer-App/new/ptl_ipvp_cmn_cmn210";
        String pullBottomBarUrl = PortalConfig.serverUrl + PortalConfig.newApiPath + "ptl_ipvp_cmn_cmn210";
    }

    @Override
    public ArrayList<BeanBottomBar> execute() {
        return bottomBars;
    }

    @Override
    public void onData(String data) {

    }

    @Override
    public void parse(JSONObject json) {
        this.bottomBars = new ArrayList<>();
        try {
            JSONArray ja = json.optJSONArray("bottomBarInfoList");

            // The null check in the condition turns a missing or non-array key into an empty list;
            // entries keep array order, and no sorting by barItemIndex happens here.
            for (int i = 0; ja != null && i < ja.length(); i++) {
                BeanBottomBar bean = new BeanBottomBar();
                // getJSONObject throws on a non-object element, ending the loop while beans
                // already added stay; for example [object, 5, object] yields one entry.
                JSONObject jo = ja.getJSONObject(i);
                bean.selectedImageUrl = jo.optString("barItemSelectedImageUrl");
                bean.normalImageUrl = jo.optString("barItemNormalImageUrl");
                bean.id = jo.optString("id");
                bean.enable = jo.optString("enable");
                bean.disableMsg = jo.optString("disableMsg");
                bean.index = jo.optString("barItemIndex");
                bean.title = jo.optString("barItemTitle");
                bean.normalTextColor = jo.optString("barItemNormalTextColor");
                bean.selectedTextColor = jo.optString("barItemSelectedTextColor");
                bottomBars.add(bean);
            }
        } catch (JSONException e) {
            Logger2.tag("DBottomBar").error(e.getMessage());
            Logger2.error(e);
        }
    }
}
