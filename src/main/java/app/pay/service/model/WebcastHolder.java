/*
 * Abstract BaseEntity typing getData as BeanWebcast, returning null unless a subclass overrides
 * it.
 */
package app.pay.service.model;

import app.entity.BaseEntity;
import com.dalsanex.dvt4.logic.portal.discover.bean.BeanWebcast;

public abstract class WebcastHolder extends BaseEntity {

    @Override
    public BeanWebcast getData() {
        return null;
    }
}
