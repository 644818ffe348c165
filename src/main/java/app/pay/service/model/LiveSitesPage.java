/*
 * Abstract BaseEntity whose getData returns an ArrayList of BeanLiveSDSites type, null unless a
 * subclass overrides it.
 */
package app.pay.service.model;

import app.entity.BaseEntity;
import com.dalsanex.dvt4.logic.portal.discover.bean.BeanLiveSDSites;

import java.util.ArrayList;

public abstract class LiveSitesPage extends BaseEntity {

    @Override
    public ArrayList<BeanLiveSDSites> getData() {
        return null;
    }
}
