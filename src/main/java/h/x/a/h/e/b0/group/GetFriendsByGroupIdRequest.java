/*
 * Turns a group-members reply into a list of records: parse refills the friends list from the
 * friendsList array, each entry giving a user name and an image URL, and execute returns that same
 * list object.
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
import app.cache.model.CacheRecord;
import app.report.util.Logger2;

/**
 * 根据群ID查询群所有成员
 */
public class GetFriendsByGroupIdRequest extends BaseEntity {
  public List<CacheRecord> friends = new ArrayList<CacheRecord>();

  public static final String getFriendsByGroupIdUrl = PortalConfig.clientType + "omc/getFriendsByGroupID";

  @Override
  public void parse(JSONObject response) {
    // The list is reused across calls, so a list obtained from an earlier execute is emptied and
    // refilled by the next parse.
    if (friends != null) {
      friends.clear();
    }
    try {
      // A reply without count throws here before any member is read, so the list stays empty and
      // the error is only logged.
      response.getString("count");
      JSONArray friendsList = response.getJSONArray("friendsList");
      for (int i = 0; friendsList != null && i < friendsList.length(); i++) {
        SafeJsonObject jsonObject = SafeJsonObject.wrap(friendsList.getJSONObject(i));
        CacheRecord newFriendInfo = new CacheRecord(); // 建立一个好友
        newFriendInfo.setValue(jsonObject.getString("userName")); // 好友ID
        newFriendInfo.noteValue(jsonObject.getString("imageUrl")); // 头像
        friends.add(newFriendInfo);// 添加到朋友的列表
      }
    } catch (JSONException e) {
      Logger2.error(e);
    }

  }

  @Override
  public List<CacheRecord> execute() {
    return friends;
  }
}
