/*
 * Entity base whose execute returns Object, null until overridden.
 */
package h.x.a.h.e.pay.result;

import app.entity.BaseEntity;

public abstract class PayOnlineRequest extends BaseEntity
{
    @Override
    public Object execute() {
        return null;
    }
}
