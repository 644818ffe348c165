/*
 * Abstract BaseEntity subtype whose execute() narrows the result to BeanPromotionBySeria and
 * returns null.
 */
package app.portal.base;

import com.dalsanex.dvt4.logic.portal.system.bean.BeanPromotionBySeria;

import app.entity.BaseEntity;

public abstract class PromotionValue extends BaseEntity {

    @Override
    public BeanPromotionBySeria execute() {
        return null;
    }
}
