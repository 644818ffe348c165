/*
 * Abstract BaseEntity subtype whose execute() narrows the result to BeanUpdateInfo and returns
 * null.
 */
package app.portal.base;

import com.dalsanex.dvt4.logic.portal.system.bean.BeanUpdateInfo;

import app.entity.BaseEntity;

public abstract class UpdateInfoValue extends BaseEntity {

    @Override
    public BeanUpdateInfo execute() {
        return null;
    }
}
