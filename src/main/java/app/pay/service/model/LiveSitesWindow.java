/*
 * Abstract BaseEntity narrowing getData to an ArrayList of BeanLiveSDSites, which is null until a
 * subclass supplies it.
 */
package app.pay.service.model;

import app.entity.BaseEntity;
import com.dalsanex.dvt4.logic.portal.discover.bean.BeanLiveSDSites;

import java.util.ArrayList;

public abstract class LiveSitesWindow extends BaseEntity {

    @Override
    public ArrayList<BeanLiveSDSites> getData() {
        return null;
    }
}
