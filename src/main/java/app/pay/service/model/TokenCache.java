/*
 * Abstract BaseEntity; getData yields null unless a subclass overrides it.
 */
package app.pay.service.model;

import app.entity.BaseEntity;

public abstract class TokenCache extends BaseEntity {

    @Override
    public Object getData() {
        return null;
    }
}
