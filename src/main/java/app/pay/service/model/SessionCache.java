/*
 * Abstract BaseEntity whose getData returns null unless a subclass replaces it.
 */
package app.pay.service.model;

import app.entity.BaseEntity;

public abstract class SessionCache extends BaseEntity {

    @Override
    public Object getData() {
        return null;
    }
}
