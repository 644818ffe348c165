/*
 * Abstract BaseEntity subtype whose execute() narrows the result to BeanConfigGD and returns null.
 */
package app.portal.base;

import com.dalsanex.dvt4.logic.portal.system.bean.BeanConfigGD;

import app.entity.BaseEntity;

public abstract class ConfigGDValue extends BaseEntity {

    @Override
    public BeanConfigGD execute() {
        return null;
    }
}
