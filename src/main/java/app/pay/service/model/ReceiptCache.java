/*
 * Abstract BaseEntity; getData returns null until a subclass provides its own data.
 */
package app.pay.service.model;

import app.entity.BaseEntity;

public abstract class ReceiptCache extends BaseEntity {

    @Override
    public Object getData() {
        return null;
    }
}
