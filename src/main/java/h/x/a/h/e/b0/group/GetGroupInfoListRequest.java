/*
 * Turns the user's group-list reply into CacheDetail records kept in groupInfos, which execute
 * returns as the same list object each time.
 */
package h.x.a.h.e.b0.group;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.entity.BaseEntity;
import app.config2.PortalConfig;
import app.cache.model.CacheDetail;
import app.report.util.Logger2;

/**
 * 查询群列表
 */
public class GetGroupInfoListRequest extends BaseEntity {
  public static final String groupInfoListUrl = PortalConfig.clientType + "omc/getGroupInfoList";


  public List<CacheDetail> groupInfos = new ArrayList<CacheDetail>();

  @Override
  public void parse(JSONObject response) {
    if (groupInfos != null) {
      groupInfos.clear();
    }
    try {
      // A reply without a groupInfo array throws here, leaving the list empty after the clear
      // above.
      JSONArray groupInfoArray = response.getJSONArray("groupInfo");
      for (int i = 0; groupInfoArray != null && i < groupInfoArray.length(); i++) {
        JSONObject groupInfo = groupInfoArray.getJSONObject(i);
        CacheDetail groupInfoRecord = new CacheDetail();
        // Each entry maps groupID to first, userRole via touchThird, groupName to second and
        // verification via setThird; a missing key throws from getString, and entries parsed
        // before it remain in the list.
        groupInfoRecord.setFirst(groupInfo.getString("groupID"));
        groupInfoRecord.touchThird(groupInfo.getString("userRole"));
        groupInfoRecord.setSecond(groupInfo.getString("groupName"));
        groupInfoRecord.setThird(groupInfo.getString("verification"));
        groupInfos.add(groupInfoRecord); // 添加群组信息
      }
    } catch (JSONException e) {
      Logger2.error(e);
    }
  }

  @Override
  public List<CacheDetail> execute() {
    return this.groupInfos;
  }
}
