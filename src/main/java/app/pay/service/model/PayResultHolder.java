/*
 * Abstract BaseEntity whose untyped getData yields null until a subclass overrides it.
 */
package app.pay.service.model;

import app.entity.BaseEntity;

public abstract class PayResultHolder extends BaseEntity {

    @Override
    public Object getData() {
        return null;
    }
}
