/*
 * Entity base typing execute as a BeanOrder list, which returns null until overridden.
 */
package h.x.a.h.e.pay.result;

import app.entity.BaseEntity;

import com.dalsanex.dvt4.logic.portal.pay.bean.BeanOrder;

import java.util.ArrayList;

public abstract class ListRequestBase extends BaseEntity
{
    @Override
    public ArrayList<BeanOrder> execute() {
        return null;
    }
}
