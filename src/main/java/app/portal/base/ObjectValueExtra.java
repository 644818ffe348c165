/*
 * Abstract BaseEntity subtype whose execute() returns null unless a subclass overrides it.
 */
package app.portal.base;

import app.entity.BaseEntity;

public abstract class ObjectValueExtra extends BaseEntity {

    @Override
    public Object execute() {
        return null;
    }
}
