/*
 * Abstract BaseEntity typing getData as an ArrayList of BeanLiveSDSites; the base version returns
 * null until overridden.
 */
package app.pay.service.model;

import app.entity.BaseEntity;
import com.dalsanex.dvt4.logic.portal.discover.bean.BeanLiveSDSites;

import java.util.ArrayList;

public abstract class LiveSitesList extends BaseEntity {

    @Override
    public ArrayList<BeanLiveSDSites> getData() {
        return null;
    }
}
