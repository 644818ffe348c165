/*
 * Entity base typing execute as BeanPayBalanceSX, which returns null until overridden.
 */
package h.x.a.h.e.pay.result;

import app.entity.BaseEntity;

import com.dalsanex.dvt4.logic.portal.pay.bean.BeanPayBalanceSX;

public abstract class BalanceRequestBase extends BaseEntity
{
    @Override
    public BeanPayBalanceSX execute() {
        return null;
    }
}
