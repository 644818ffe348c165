/*
 * Parses "heatEpgByColumnContent" into a two-level structure: one bean per date group, each
 * holding hotspot EPG entries that copy the group's date. getHeatEpgByColumnList returns the
 * stored list itself. A null input or a missing or empty outer array leaves the previous list in
 * place; otherwise a new list replaces it.
 */
package app.live.parser;

import app.config2.PortalConfig;
import app.live.request.HeatEpgByColumnRequest;
import com.dalsanex.dvt4.logic.portal.live.bean.BeanHeatEpgByColumnContent;
import com.dalsanex.dvt4.logic.portal.live.bean.BeanHotspotEpgContent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * LIVE 热播节目列表，按栏目获取
 */
public class HeatEpgByColumnList extends HeatEpgByColumnRequest {

    static {
        // 接口地址，计算后未使用
        String heatEpgByColumnListOttUrl = PortalConfig.ottUrl + "getEpgByColumnRefContent";
    }

    public ArrayList<BeanHeatEpgByColumnContent> heatEpgByColumnList;

    @Override
    public ArrayList<BeanHeatEpgByColumnContent> getHeatEpgByColumnList() {
        return heatEpgByColumnList;
    }

    @Override
    public void parse(JSONObject jsonObject) {
        // Early returns here and on the next check keep an earlier result instead of clearing it.
        if (jsonObject == null) return;
        JSONArray list = jsonObject.optJSONArray("heatEpgByColumnContent");
        if (list == null || list.length() <= 0) return;
        heatEpgByColumnList = new ArrayList<>(list.length());
        for (int i = 0; i < list.length(); i++) {
            JSONObject content = list.optJSONObject(i);
            // Non-object groups are skipped, so the outer list can be shorter than the array.
            if (content == null) continue;
            BeanHeatEpgByColumnContent heatEpg = new BeanHeatEpgByColumnContent();
            heatEpg.date = content.optString("date");
            JSONArray list2 = content.optJSONArray("content");
            // A group whose "content" array is missing or empty is still added, with contents left
            // at whatever the bean holds by default.
            if (list2 == null || list2.length() <= 0) {
                heatEpgByColumnList.add(heatEpg);
                continue;
            }
            // Sized to the inner array, but non-object entries below are skipped.
            heatEpg.contents = new ArrayList<>(list2.length());
            for (int j = 0; j < list2.length(); j++) {
                JSONObject content2 = list2.optJSONObject(j);
                if (content2 == null) continue;
                BeanHotspotEpgContent hotspotEpgContent = new BeanHotspotEpgContent();
                hotspotEpgContent.channelId = content2.optString("channelId");
                hotspotEpgContent.channelName = content2.optString("channelName");
                hotspotEpgContent.columnId = content2.optString("columnId");
                hotspotEpgContent.channelImgUrl = content2.optString("channelImgUrl");
                hotspotEpgContent.columnName = content2.optString("columnName");
                hotspotEpgContent.epgEndTime = content2.optString("epgEndTime");
                hotspotEpgContent.epgId = content2.optString("epgId");
                hotspotEpgContent.epgName = content2.optString("epgName");
                hotspotEpgContent.epgStartTime = content2.optString("epgStartTime");
                // Each entry gets its group's date: a group with date "D" and three object entries
                // yields three entries whose date is "D".
                hotspotEpgContent.date = heatEpg.date;
                heatEpg.contents.add(hotspotEpgContent);
            }
            // Groups are added in array order after their entries are filled.
            heatEpgByColumnList.add(heatEpg);
        }
    }
}
