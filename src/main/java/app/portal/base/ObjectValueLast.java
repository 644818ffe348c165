/*
 * Abstract BaseEntity subtype whose default execute() yields a null Object result.
 */
package app.portal.base;

import app.entity.BaseEntity;

public abstract class ObjectValueLast extends BaseEntity {

    @Override
    public Object execute() {
        return null;
    }
}
