/*
 * Abstract BaseEntity; its getData returns null unless a subclass overrides it.
 */
package app.pay.service.model;

import app.entity.BaseEntity;

public abstract class OrderCache extends BaseEntity {

    @Override
    public Object getData() {
        return null;
    }
}
