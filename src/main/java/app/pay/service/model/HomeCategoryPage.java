/*
 * Abstract BaseEntity typing getData as an ArrayList of BeanHomeCategory, which stays null unless
 * overridden.
 */
package app.pay.service.model;

import app.entity.BaseEntity;
import com.dalsanex.dvt4.logic.portal.discover.bean.BeanHomeCategory;

import java.util.ArrayList;

public abstract class HomeCategoryPage extends BaseEntity {

    @Override
    public ArrayList<BeanHomeCategory> getData() {
        return null;
    }
}
