/*
 * Base whose execute returns null and whose parse ignores the response; CancelOrderFromBossBean
 * uses both as they are.
 */
package h.x.a.h.e.pay.result;

import app.entity.BaseEntity;

import org.json.JSONObject;

public abstract class CancelOrderFromBossRequest extends BaseEntity
{
    @Override
    public Object execute() {
        return null;
    }
    
    @Override
    public void parse(final JSONObject rs) {
    }
}
