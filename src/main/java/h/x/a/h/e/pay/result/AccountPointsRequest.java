/*
 * Base for AccountPointsBean whose execute returns Object, null by default.
 */
package h.x.a.h.e.pay.result;

import app.entity.BaseEntity;

public abstract class AccountPointsRequest extends BaseEntity
{
    @Override
    public Object execute() {
        return null;
    }
}
