package app.portal.vod.response;

import org.json.JSONObject;

import app.entity.BaseEntity;

/**
 * Concrete entity: parse ignores the JSON and execute always returns null.
 */
public class ObjectParsingStub extends BaseEntity {

    @Override
    public Object execute() {
        return null;
    }

    @Override
    public void parse(JSONObject jo) {
    }
}
