/*
 * Base whose execute returns null and whose parse does nothing; CancelOrderBean calls both
 * unchanged.
 */
package h.x.a.h.e.pay.result;

import app.entity.BaseEntity;

import org.json.JSONObject;

public abstract class CancelOrderRequest extends BaseEntity
{
    @Override
    public Object execute() {
        return null;
    }
    
    @Override
    public void parse(final JSONObject rs) {
    }
}
