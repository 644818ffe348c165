/*
 * Abstract BaseEntity subtype narrowing execute() to a String-to-String HashMap that is null.
 */
package app.portal.base;

import java.util.HashMap;

import app.entity.BaseEntity;

public abstract class StringMapValue extends BaseEntity {

    @Override
    public HashMap<String, String> execute() {
        return null;
    }
}
