/*
 * Abstract BaseEntity typing getData as BeanLiveShow, returning null until a subclass overrides
 * it.
 */
package app.pay.service.model;

import app.entity.BaseEntity;
import com.dalsanex.dvt4.logic.portal.discover.bean.BeanLiveShow;

public abstract class LiveShowHolder extends BaseEntity {

    @Override
    public BeanLiveShow getData() {
        return null;
    }
}
