/*
 * Request class for the user leaving a group; it supplies the endpoint URL while parse reads
 * nothing and execute returns null.
 */
package h.x.a.h.e.b0.group;

import org.json.JSONObject;

import app.entity.BaseEntity;
import app.config2.PortalConfig;

/**
 * 用户删除本群.
 */
public class DeleteGroupRelationshipRequest extends BaseEntity {
  public static final String deleteGroupRelationshipUrl = PortalConfig.clientType + "omc/deleteGroupRelationship";

  @Override
  public void parse(JSONObject response) {
  }

  @Override
  public Object execute() {
    return null;
  }
}
