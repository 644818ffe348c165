/*
 * Abstract BaseEntity narrowing getData to an ArrayList of BeanSearchSite, null until a subclass
 * overrides it.
 */
package app.pay.service.model;

import app.entity.BaseEntity;
import com.dalsanex.dvt4.logic.portal.discover.bean.BeanSearchSite;

import java.util.ArrayList;

public abstract class SearchSiteList extends BaseEntity {

    @Override
    public ArrayList<BeanSearchSite> getData() {
        return null;
    }
}
