/*
 * Base for AccountBalanceSXBean; it narrows execute to a BeanAccountBalanceSX list and returns
 * null by default.
 */
package h.x.a.h.e.pay.result;

import app.entity.BaseEntity;

import com.dalsanex.dvt4.logic.portal.pay.bean.BeanAccountBalanceSX;

import java.util.ArrayList;

public abstract class AccountBalanceSXRequest extends BaseEntity
{
    @Override
    public ArrayList<BeanAccountBalanceSX> execute() {
        return null;
    }
}
