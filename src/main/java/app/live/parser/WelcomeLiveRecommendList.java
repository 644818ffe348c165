/*
 * Parses a "welcomeLiveRecommendList" array into BeanWelcomeLiveRecommendLists items, reading each
 * element through a SafeJsonObject wrapper, and execute returns the list. The list exists from
 * construction and is cleared at the start of every parse, so after a failure it holds only the
 * items read before the error.
 */
package app.live.parser;

import app.config2.PortalConfig;
import app.entity.BaseEntity;
import app.report.util.Logger2;
import app.device.SafeJsonObject;
import com.dalsanex.dvt4.logic.portal.live.bean.BeanWelcomeLiveRecommendLists;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WelcomeLiveRecommendList extends BaseEntity {

    static {
        // 接口地址，计算后未使用
        String welcomeLiveRecommendListUrl = PortalConfig.serverUrl + PortalConfig.newApiPath + "ptl_ipvp_live_liveRecommend001";
    }

    /**
     * Allocated once and returned by execute, so callers keep a live view that later parses
     * overwrite.
     */
    public ArrayList<BeanWelcomeLiveRecommendLists> welcomeLiveRecommendLists = new ArrayList<BeanWelcomeLiveRecommendLists>();

    @Override
    public Object execute() {
        return welcomeLiveRecommendLists;
    }

    /**
     * 解析list列表
     *
     * @param jobj JSONObject
     */
    @Override
    public void parse(JSONObject jobj) {
        // Clearing up front means a missing array yields an empty list instead of stale entries.
        if(welcomeLiveRecommendLists != null)
            welcomeLiveRecommendLists.clear();

        JSONArray jsonArray;
        try {
            // A single try spans lookup and loop: the first JSONException from the array lookup or
            // getJSONObject stops parsing and keeps earlier items.
            jsonArray = jobj.getJSONArray("welcomeLiveRecommendList");
            for(int i = 0; i < jsonArray.length(); i++) {
                SafeJsonObject jsonObject = SafeJsonObject.wrap(jsonArray.getJSONObject(i));
                BeanWelcomeLiveRecommendLists    recommendLists = new BeanWelcomeLiveRecommendLists();
                recommendLists.setTitle(jsonObject.getString("channelID"));
                recommendLists.setSubtitle(jsonObject.getString("channelName"));
                recommendLists.setImageUrl(jsonObject.getString("description"));
                recommendLists.setUrl(jsonObject.getString("index"));
                recommendLists.setName(jsonObject.getString("imageUrl"));
                // Items are appended in array order, one per element.
                welcomeLiveRecommendLists.add(recommendLists);
            }
        } catch (JSONException e) {
            Logger2.error(e);
        }
    }
}
