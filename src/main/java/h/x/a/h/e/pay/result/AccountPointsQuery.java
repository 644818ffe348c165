/*
 * Base for AccountPointsResult that types execute as BeanAccountPoints, null by default.
 */
package h.x.a.h.e.pay.result;

import app.entity.BaseEntity;

import com.dalsanex.dvt4.logic.portal.pay.bean.BeanAccountPoints;

public abstract class AccountPointsQuery extends BaseEntity
{
    @Override
    public BeanAccountPoints execute() {
        return null;
    }
}
