/*
 * Abstract BaseEntity typing getData as String, returning null unless a subclass overrides it.
 */
package app.pay.service.model;

import app.entity.BaseEntity;

public abstract class PayResultText extends BaseEntity {

    @Override
    public String getData() {
        return null;
    }
}
