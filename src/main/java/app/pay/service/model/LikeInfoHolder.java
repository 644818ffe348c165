/*
 * Abstract BaseEntity typing getData as BeanLikeInfo, returning null unless a subclass overrides
 * it.
 */
package app.pay.service.model;

import app.entity.BaseEntity;
import com.dalsanex.dvt4.logic.portal.discover.bean.BeanLikeInfo;

public abstract class LikeInfoHolder extends BaseEntity {

    @Override
    public BeanLikeInfo getData() {
        return null;
    }
}
