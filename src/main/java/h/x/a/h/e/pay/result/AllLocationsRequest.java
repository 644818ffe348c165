/*
 * Entity base typing execute as BeanPayLocation, which returns null until overridden.
 */
package h.x.a.h.e.pay.result;

import app.entity.BaseEntity;

import com.dalsanex.dvt4.logic.portal.pay.bean.BeanPayLocation;

public abstract class AllLocationsRequest extends BaseEntity
{
    @Override
    public BeanPayLocation execute() {
        return null;
    }
}
