/*
 * Entity base that types execute as a BeanGoodGD list, returning null until a subclass overrides
 * it.
 */
package h.x.a.h.e.pay.result;

import app.entity.BaseEntity;

import com.dalsanex.dvt4.logic.portal.pay.bean.BeanGoodGD;

import java.util.ArrayList;

public abstract class AccountBalanceRequest extends BaseEntity
{
    @Override
    public ArrayList<BeanGoodGD> execute() {
        return null;
    }
}
