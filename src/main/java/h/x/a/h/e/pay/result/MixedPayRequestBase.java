/*
 * Entity base typing execute as BeanMixedpaySX, which returns null until overridden.
 */
package h.x.a.h.e.pay.result;

import app.entity.BaseEntity;

import com.dalsanex.dvt4.logic.portal.pay.bean.BeanMixedpaySX;

public abstract class MixedPayRequestBase extends BaseEntity
{
    @Override
    public BeanMixedpaySX execute() {
        return null;
    }
}
