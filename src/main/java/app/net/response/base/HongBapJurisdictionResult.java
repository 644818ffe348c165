/*
 * Abstract BaseEntity narrowing getData to BeanHongBapJurisdiction, returning null unless a
 * subclass overrides it.
 */
package app.net.response.base;

import com.dalsanex.dvt4.logic.portal.user.bean.BeanHongBapJurisdiction;

import app.entity.BaseEntity;

public abstract class HongBapJurisdictionResult extends BaseEntity {
    @Override
    public BeanHongBapJurisdiction getData() {
        return null;
    }
}
