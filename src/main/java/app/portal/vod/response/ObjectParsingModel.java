package app.portal.vod.response;

import org.json.JSONObject;

import app.entity.BaseEntity;

/**
 * parse ignores the JSON and execute returns null unless overridden.
 */
public abstract class ObjectParsingModel extends BaseEntity {

    @Override
    public Object execute() {
        return null;
    }

    @Override
    public void parse(JSONObject jo) {
    }
}
