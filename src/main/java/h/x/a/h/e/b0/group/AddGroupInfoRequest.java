/*
 * Request class for creating a group: the group manager posts to its URL constant in HTTP mode,
 * and execute hands back this object itself rather than any parsed value.
 */
package h.x.a.h.e.b0.group;

import org.json.JSONException;
import org.json.JSONObject;

import app.device.SafeJsonObject;
import app.entity.BaseEntity;
import app.config2.PortalConfig;
import app.report.util.Logger2;

/**
 * 此接口用于创建新的群组
 */
public class AddGroupInfoRequest extends BaseEntity {

  public static final String addGroupInfoUrl = PortalConfig.clientType + "omc/addGroupInfo";

  @Override
  public void parse(JSONObject response) {
    try {
      SafeJsonObject jsonObject = SafeJsonObject.wrap(response);
      jsonObject.getString("groupID");// 群组ID
    } catch (JSONException e) {
      // A JSONException while reading the reply is only logged, so the caller still receives this
      // object.
      Logger2.error(e);
    }
  }

  public AddGroupInfoRequest getResult() {
    return this;
  }

  @Override
  public Object execute() {
    getResult();
    return this;
  }

}
