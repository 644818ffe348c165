/*
 * Abstract BaseEntity; the base getData returns null until a subclass overrides it.
 */
package app.pay.service.model;

import app.entity.BaseEntity;

public abstract class ResponseCache extends BaseEntity {

    @Override
    public Object getData() {
        return null;
    }
}
