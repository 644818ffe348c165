/*
 * Request class for adding the current user to a group; it only supplies the endpoint URL, as
 * parse ignores the reply and execute returns null.
 */
package h.x.a.h.e.b0.group;

import org.json.JSONObject;

import app.entity.BaseEntity;
import app.config2.PortalConfig;

/**
 * 此接口用于增加用户到该群
 */
public class AddGroupRelationshipRequest extends BaseEntity {

  public static final String addGroupRelationshipUrl = PortalConfig.clientType + "omc/addGroupRelationship";


  @Override
  public Object execute() {
    return null;
  }

  @Override
  public void parse(JSONObject response) {

  }
}
