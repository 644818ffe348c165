/*
 * Entity base typing execute as a BeanGood list, which returns null until overridden.
 */
package h.x.a.h.e.pay.result;

import app.entity.BaseEntity;

import com.dalsanex.dvt4.logic.portal.pay.bean.BeanGood;

import java.util.ArrayList;

public abstract class GoodListRequest extends BaseEntity
{
    @Override
    public ArrayList<BeanGood> execute() {
        return null;
    }
}
