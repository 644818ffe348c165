/*
 * Abstract BaseEntity that narrows getData to an ArrayList of BeanColumnAd, yielding null until
 * overridden.
 */
package app.pay.service.model;

import app.entity.BaseEntity;
import com.dalsanex.dvt4.logic.portal.discover.bean.BeanColumnAd;

import java.util.ArrayList;

public abstract class ColumnAdList extends BaseEntity {

    @Override
    public ArrayList<BeanColumnAd> getData() {
        return null;
    }
}
