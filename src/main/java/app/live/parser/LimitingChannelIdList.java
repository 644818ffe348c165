/*
 * Reads channel IDs from an array nested under "limitingChannelIDList" inside an object with the
 * same key, wrapping each string in a bean; getLimitingChannelIdList returns the stored list
 * itself.
 */
package app.live.parser;

import app.config2.PortalConfig;
import app.live.request.LimitingChannelIdRequest;
import com.dalsanex.dvt4.logic.portal.live.bean.BeanLimitingChannelId;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * LIVE 黑名单
 */
public class LimitingChannelIdList extends LimitingChannelIdRequest {

    static {
        // 接口地址，计算后未使用
        String limitingChannelIdListUrl = PortalConfig.serverUrl + PortalConfig.newApiPath + "ptl_ipvp_cmn_cmn017";
    }

    public ArrayList<BeanLimitingChannelId> limitingChannelIdList;

    @Override
    public ArrayList<BeanLimitingChannelId> getLimitingChannelIdList() {
        return limitingChannelIdList;
    }

    @Override
    public void parse(JSONObject jsonObject) {
        // optJSONObject returns null when the outer key is absent or not an object; in that case
        // nothing below runs and the previous list is kept.
        JSONObject object = jsonObject.optJSONObject("limitingChannelIDList");
        if (object != null) {
            JSONArray idList = object.optJSONArray("limitingChannelIDList");
            // When the outer object exists but its inner array is missing or empty, the else
            // branch nulls the list, unlike the missing-outer case.
            if (idList != null && idList.length() > 0) {
                limitingChannelIdList = new ArrayList<>(idList.length());
                for (int i = 0; i < idList.length(); i++) {
                    BeanLimitingChannelId limitingChannelId = new BeanLimitingChannelId();
                    // optString(i) returns the element's string form, so numeric IDs become
                    // strings.
                    limitingChannelId.channelId = idList.optString(i);
                    limitingChannelIdList.add(limitingChannelId);
                }
            } else {
                limitingChannelIdList = null;
            }
        }
    }
}
