package app.portal.vod.response;

import app.entity.BaseEntity;

/**
 * Untyped response; execute returns null unless a subclass overrides it.
 */
public abstract class ObjectModel extends BaseEntity {

    @Override
    public Object execute() {
        return null;
    }
}
