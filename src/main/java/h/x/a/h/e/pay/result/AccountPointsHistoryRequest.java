/*
 * Base for AccountPointsHistoryBean; it types execute as a BeanAccountPointsHis list and returns
 * null by default.
 */
package h.x.a.h.e.pay.result;

import app.entity.BaseEntity;

import com.dalsanex.dvt4.logic.portal.pay.bean.BeanAccountPointsHis;

import java.util.ArrayList;

public abstract class AccountPointsHistoryRequest extends BaseEntity
{
    @Override
    public ArrayList<BeanAccountPointsHis> execute() {
        return null;
    }
}
