/*
 * Abstract BaseEntity typing getData as one BeanLiveSDSites, returning null until a subclass
 * overrides it.
 */
package app.pay.service.model;

import app.entity.BaseEntity;
import com.dalsanex.dvt4.logic.portal.discover.bean.BeanLiveSDSites;

public abstract class LiveSiteSingle extends BaseEntity {

    @Override
    public BeanLiveSDSites getData() {
        return null;
    }
}
