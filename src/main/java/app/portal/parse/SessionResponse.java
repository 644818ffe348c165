/*
 * parse extracts the "sessionId" field of a portal reply, and execute returns it, or null if parse
 * has not run.
 */
package app.portal.parse;

import org.json.JSONObject;

import app.entity.BaseEntity;
import app.json.JsonFields;

public class SessionResponse extends BaseEntity {
    public String sessionId = null;

    @Override
    public void parse(JSONObject jSONObject) {
        sessionId = JsonFields.optString(jSONObject, "sessionId");
    }

    @Override
    public String execute() {
        return sessionId;
    }

    @Override
    public void onData(String data) {

    }
}
