package app.portal.vod.response;

import app.entity.BaseEntity;

/**
 * String response; execute returns null unless a subclass overrides it.
 */
public abstract class StringModel extends BaseEntity {

    @Override
    public String execute() {
        return null;
    }
}
