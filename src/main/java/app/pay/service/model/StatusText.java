/*
 * Abstract BaseEntity with a String-typed getData that returns null until overridden.
 */
package app.pay.service.model;

import app.entity.BaseEntity;

public abstract class StatusText extends BaseEntity {

    @Override
    public String getData() {
        return null;
    }
}
