/*
 * Abstract BaseEntity subtype whose default execute() yields a null String result.
 */
package app.portal.base;

import app.entity.BaseEntity;

public abstract class StringValueAlt extends BaseEntity {

    @Override
    public String execute() {
        return null;
    }
}
