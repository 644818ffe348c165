/*
 * Entity base typing execute as BeanGoodList, which returns null until overridden.
 */
package h.x.a.h.e.pay.result;

import app.entity.BaseEntity;

import com.dalsanex.dvt4.logic.portal.pay.bean.BeanGoodList;

public abstract class GoodListShanDongRequest extends BaseEntity
{
    @Override
    public BeanGoodList execute() {
        return null;
    }
}
