/*
 * Abstract BaseEntity; getData gives null unless a subclass supplies the data.
 */
package app.pay.service.model;

import app.entity.BaseEntity;

public abstract class ConfigCache extends BaseEntity {

    @Override
    public Object getData() {
        return null;
    }
}
