/*
 * Request class for the owner deleting a group; parse reads nothing from the reply and execute
 * always returns null.
 */
package h.x.a.h.e.b0.group;

import org.json.JSONObject;

import app.entity.BaseEntity;
import app.config2.PortalConfig;

/**
 * 群主删除群组接口
 */
public class DeleteGroupRequest extends BaseEntity {

  private static final String url = PortalConfig.clientType + "omc/deleteGroup";

  @Override
  public void parse(JSONObject response) {
  }

  @Override
  public Object execute() {
    return null;
  }
}
