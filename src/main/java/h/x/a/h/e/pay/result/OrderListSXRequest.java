/*
 * Entity base that types execute as a BeanOrder list and returns null until a subclass overrides
 * it.
 */
package h.x.a.h.e.pay.result;

import app.entity.BaseEntity;

import com.dalsanex.dvt4.logic.portal.pay.bean.BeanOrder;

import java.util.ArrayList;

public abstract class OrderListSXRequest extends BaseEntity
{
    @Override
    public ArrayList<BeanOrder> execute() {
        return null;
    }
}
