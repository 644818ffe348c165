/*
 * Parses "heatRecommendationContent" into recommendation groups, each holding heat content
 * entries, and getHeatRecommendationList returns the stored list itself. Each group's "date" value
 * is stored as its title and copied onto every entry's date. A null input or missing or empty
 * outer array keeps the previous list; otherwise a fresh list replaces it.
 */
package app.live.parser;

import app.config2.PortalConfig;
import app.live.request.HeatRecommendationRequest;
import com.dalsanex.dvt4.logic.portal.live.bean.BeanHeatContent;
import com.dalsanex.dvt4.logic.portal.live.bean.BeanHeatRecommendation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * LIVE 热度推荐内容
 */
public class HeatRecommendationList extends HeatRecommendationRequest {

    static {
        // 接口地址，计算后未使用
        String heatRecommendationListOttUrl = PortalConfig.ottUrl + "getHeatRecommendationContent";
    }

    public ArrayList<BeanHeatRecommendation> heatRecommendationList;

    @Override
    public ArrayList<BeanHeatRecommendation> getHeatRecommendationList() {
        return heatRecommendationList;
    }

    @Override
    public void parse(JSONObject jsonObject) {
        // Returning early here or on the empty-array check leaves any earlier list untouched.
        if (jsonObject == null) return;
        JSONArray recommendationList = jsonObject.optJSONArray("heatRecommendationContent");
        if (recommendationList == null || recommendationList.length() <= 0) return;
        heatRecommendationList = new ArrayList<>(recommendationList.length());
        for (int i = 0; i < recommendationList.length(); i++) {
            JSONObject content = recommendationList.optJSONObject(i);
            // Non-object groups are skipped, so the result can be shorter than the array.
            if (content == null) continue;
            BeanHeatRecommendation recommendation = new BeanHeatRecommendation();
            recommendation.title = content.optString("date");
            JSONArray heatContentList = content.optJSONArray("content");
            // Groups without a non-empty "content" array are still added, with contents left at
            // the bean's default.
            if (heatContentList == null || heatContentList.length() <= 0) {
                heatRecommendationList.add(recommendation);
                continue;
            }
            recommendation.contents = new ArrayList<>(heatContentList.length());
            for (int j = 0; j < heatContentList.length(); j++) {
                JSONObject heatContent = heatContentList.optJSONObject(j);
                // Non-object entries are skipped inside a group.
                if (heatContent == null) continue;
                BeanHeatContent beanHeatContent = new BeanHeatContent();
                beanHeatContent.channelId = heatContent.optString("channelId");
                beanHeatContent.channelImgUrl = heatContent.optString("channelImgUrl");
                beanHeatContent.channelName = heatContent.optString("channelName");
                beanHeatContent.endTime = heatContent.optString("endTime");
                beanHeatContent.epgId = heatContent.optString("epgId");
                beanHeatContent.heatDate = heatContent.optString("heatDate");
                beanHeatContent.programName = heatContent.optString("programName");
                beanHeatContent.startTime = heatContent.optString("startTime");
                // The title read from "date" is copied down: a group whose date is "D" gives every
                // one of its entries date "D".
                beanHeatContent.date = recommendation.title;
                recommendation.contents.add(beanHeatContent);
            }
            // A group is appended only after all its entries are built, preserving array order.
            heatRecommendationList.add(recommendation);
        }
    }
}
