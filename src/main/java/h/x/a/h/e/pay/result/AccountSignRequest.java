/*
 * Base for AccountSignBean that types execute as BeanAccountSign, null by default.
 */
package h.x.a.h.e.pay.result;

import app.entity.BaseEntity;

import com.dalsanex.dvt4.logic.portal.pay.bean.BeanAccountSign;

public abstract class AccountSignRequest extends BaseEntity
{
    @Override
    public BeanAccountSign execute() {
        return null;
    }
}
