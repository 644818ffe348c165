/*
 * Parses a "liveRecommendList" array into BeanLiveRecommendList items, reading each element
 * through a SafeJsonObject wrapper, and execute returns the list. The list is created with the
 * object and cleared at the start of every parse, so a failing parse leaves it empty or holding
 * only the items read before the failure.
 */
package app.live.parser;

import app.config2.PortalConfig;
import app.entity.BaseEntity;
import app.report.util.Logger2;
import app.device.SafeJsonObject;
import com.dalsanex.dvt4.logic.portal.live.bean.BeanLiveRecommendList;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveRecommendList extends BaseEntity {

    static {
        // 接口地址，计算后未使用
        String liveRecommendListUrl = PortalConfig.serverUrl + PortalConfig.newApiPath;
    }

    /**
     * Allocated once; execute returns this same instance, so holders see the contents of later
     * parses.
     */
    public ArrayList<BeanLiveRecommendList> liveRecommendList = new ArrayList<BeanLiveRecommendList>();

    @Override
    public Object execute() {
        return liveRecommendList;
    }

    /**
     * 解析list列表
     *
     * @param jobj JSONObject
     */
    @Override
    public void parse(JSONObject jobj) {
        // Clearing first means a response without the array leaves an empty list, not the previous
        // result.
        if (liveRecommendList != null)
            liveRecommendList.clear();

        JSONArray jsonArray;
        try {
            // One try covers the whole loop: a JSONException from the array lookup or
            // getJSONObject ends parsing there, keeping items already added.
            jsonArray = jobj.getJSONArray("liveRecommendList");
            for (int i = 0; i < jsonArray.length(); i++) {
                SafeJsonObject jsonObject = SafeJsonObject.wrap(jsonArray.getJSONObject(i));
                BeanLiveRecommendList recommendList = new BeanLiveRecommendList();
                recommendList.setTitle(jsonObject.getString("channelID"));
                recommendList.setSubtitle(jsonObject.getString("channelName"));
                recommendList.setImageUrl(jsonObject.getString("description"));
                recommendList.setUrl(jsonObject.getString("index"));
                recommendList.setName(jsonObject.getString("imageUrl"));
                liveRecommendList.add(recommendList);
            }
        } catch (JSONException e) {
            Logger2.error(e);
        }
    }
}
