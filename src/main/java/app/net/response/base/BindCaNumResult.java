/*
 * Abstract BaseEntity narrowing getData to BeanBindCaNum, returning null unless a subclass
 * overrides it.
 */
package app.net.response.base;

import com.dalsanex.dvt4.logic.portal.user.bean.BeanBindCaNum;

import app.entity.BaseEntity;

public abstract class BindCaNumResult extends BaseEntity {
    @Override
    public BeanBindCaNum getData() {
        return null;
    }
}
