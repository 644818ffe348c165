/*
 * Abstract BaseEntity whose getData is an ArrayList of BeanLiveSDSites, giving null unless a
 * subclass overrides it.
 */
package app.pay.service.model;

import app.entity.BaseEntity;
import com.dalsanex.dvt4.logic.portal.discover.bean.BeanLiveSDSites;

import java.util.ArrayList;

public abstract class LiveSitesGrid extends BaseEntity {

    @Override
    public ArrayList<BeanLiveSDSites> getData() {
        return null;
    }
}
