/*
 * Abstract BaseEntity narrowing getData to BeanLoginFromUAP, returning null unless a subclass
 * overrides it.
 */
package app.net.response.base;

import com.dalsanex.dvt4.logic.portal.user.bean.BeanLoginFromUAP;

import app.entity.BaseEntity;

public abstract class UapLoginResult extends BaseEntity {
    @Override
    public BeanLoginFromUAP getData() {
        return null;
    }
}
