/*
 * Abstract BaseEntity narrowing getData to an ArrayList of BeanLiveSDLocation, null until a
 * subclass overrides it.
 */
package app.pay.service.model;

import app.entity.BaseEntity;
import com.dalsanex.dvt4.logic.portal.discover.bean.BeanLiveSDLocation;

import java.util.ArrayList;

public abstract class LiveLocationList extends BaseEntity {

    @Override
    public ArrayList<BeanLiveSDLocation> getData() {
        return null;
    }
}
