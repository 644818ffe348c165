/*
 * Abstract BaseEntity narrowing getData to String, returning null unless overridden.
 */
package app.net.response.base;

import app.entity.BaseEntity;

public abstract class TextResult extends BaseEntity {
    @Override
    public String getData() {
        return null;
    }
}
