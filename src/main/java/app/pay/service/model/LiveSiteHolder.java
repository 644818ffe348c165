/*
 * Abstract BaseEntity whose getData is typed as a single BeanLiveSDSites, null unless overridden.
 */
package app.pay.service.model;

import app.entity.BaseEntity;
import com.dalsanex.dvt4.logic.portal.discover.bean.BeanLiveSDSites;

public abstract class LiveSiteHolder extends BaseEntity {

    @Override
    public BeanLiveSDSites getData() {
        return null;
    }
}
