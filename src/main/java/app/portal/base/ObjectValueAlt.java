/*
 * Abstract BaseEntity subtype whose default execute() yields a null Object result.
 */
package app.portal.base;

import app.entity.BaseEntity;

public abstract class ObjectValueAlt extends BaseEntity {

    @Override
    public Object execute() {
        return null;
    }
}
