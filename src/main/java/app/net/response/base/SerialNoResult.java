/*
 * Abstract BaseEntity narrowing getData to BeanSerialNo, returning null unless a subclass
 * overrides it.
 */
package app.net.response.base;

import com.dalsanex.dvt4.logic.portal.user.bean.BeanSerialNo;

import app.entity.BaseEntity;

public abstract class SerialNoResult extends BaseEntity {
    @Override
    public BeanSerialNo getData() {
        return null;
    }
}
