/*
 * Abstract BaseEntity whose getData gives null unless a subclass overrides it.
 */
package app.pay.service.model;

import app.entity.BaseEntity;

public abstract class RequestCache extends BaseEntity {

    @Override
    public Object getData() {
        return null;
    }
}
