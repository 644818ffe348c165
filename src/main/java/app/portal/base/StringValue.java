/*
 * Abstract BaseEntity subtype whose execute() returns a String, null by default.
 */
package app.portal.base;

import app.entity.BaseEntity;

public abstract class StringValue extends BaseEntity {

    @Override
    public String execute() {
        return null;
    }
}
