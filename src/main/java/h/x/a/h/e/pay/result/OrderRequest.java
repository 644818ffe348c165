/*
 * Entity base typing execute as a single BeanOrder, null by default.
 */
package h.x.a.h.e.pay.result;

import app.entity.BaseEntity;

import com.dalsanex.dvt4.logic.portal.pay.bean.BeanOrder;

public abstract class OrderRequest extends BaseEntity
{
    @Override
    public BeanOrder execute() {
        return null;
    }
}
