/*
 * Abstract BaseEntity whose getData returns null unless a subclass overrides it.
 */
package app.pay.service.model;

import app.entity.BaseEntity;

public abstract class AccountCache extends BaseEntity {

    @Override
    public Object getData() {
        return null;
    }
}
