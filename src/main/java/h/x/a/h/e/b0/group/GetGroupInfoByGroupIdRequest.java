/*
 * Turns a group-lookup reply into GroupDetail objects: parse refills groupDetails from the
 * groupInfo array, copying id, name, description, flag and creation time from each entry, and
 * execute returns that same list object.
 */
package h.x.a.h.e.b0.group;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.device.SafeJsonObject;
import app.entity.BaseEntity;
import app.config2.PortalConfig;
import app.cache.model.GroupDetail;
import app.report.util.Logger2;

/**
 * 用户通过群组ID查询群组信息
 */
public class GetGroupInfoByGroupIdRequest extends BaseEntity {

  private static final String url = PortalConfig.clientType + "omc/getGroupInfoByGroupID";

  public List<GroupDetail> groupDetails = new ArrayList<GroupDetail>();

  @Override
  public void parse(JSONObject response) {
    // Clearing first means each parse replaces earlier results, and a caller still holding the
    // list from execute sees the change.
    if (groupDetails != null) {
      groupDetails.clear();
    }
    try {
      JSONArray groupInfoArray = response.getJSONArray("groupInfo");
      for (int i = 0; groupInfoArray != null && i < groupInfoArray.length(); i++) {
        SafeJsonObject groupInfo = SafeJsonObject.wrap(groupInfoArray.getJSONObject(i));
        GroupDetail item = new GroupDetail();
        item.setGroupId(groupInfo.getString("groupID"));
        item.setGroupName(groupInfo.getString("groupName"));
        item.setGroupDescription(groupInfo.getString("groupDescription"));
        item.setFlag(groupInfo.getString("flg"));
        item.setCreateTime(groupInfo.getString("createTime"));
        groupDetails.add(item);
      }
    } catch (JSONException e) {
      // On a JSONException, such as a reply with no groupInfo array, the error is logged and any
      // entries already added stay in the list.
      Logger2.error(e);
    }
  }

  @Override
  public List<GroupDetail> execute() {
    return groupDetails;
  }
}
