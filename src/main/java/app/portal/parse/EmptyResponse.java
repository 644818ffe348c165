/*
 * A response parser that ignores its input: parse and onData do nothing, and execute always
 * returns null.
 */
package app.portal.parse;

import org.json.JSONObject;

import app.entity.BaseEntity;

public class EmptyResponse extends BaseEntity {
    @Override
    public void parse(JSONObject jSONObject) {

    }

    @Override
    public Object execute() {
        return null;
    }

    @Override
    public void onData(String data) {

    }
}
