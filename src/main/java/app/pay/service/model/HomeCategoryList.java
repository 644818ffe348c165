/*
 * Abstract BaseEntity narrowing getData to an ArrayList of BeanHomeCategory, returning null until
 * overridden.
 */
package app.pay.service.model;

import app.entity.BaseEntity;
import com.dalsanex.dvt4.logic.portal.discover.bean.BeanHomeCategory;

import java.util.ArrayList;

public abstract class HomeCategoryList extends BaseEntity {

    @Override
    public ArrayList<BeanHomeCategory> getData() {
        return null;
    }
}
