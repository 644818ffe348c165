/*
 * Abstract BaseEntity whose getData returns null until a subclass supplies the data.
 */
package app.pay.service.model;

import app.entity.BaseEntity;

public abstract class UserCache extends BaseEntity {

    @Override
    public Object getData() {
        return null;
    }
}
