/*
 * Abstract BaseEntity narrowing getData to an ArrayList of BeanCustomerSD, null until a subclass
 * overrides it.
 */
package app.pay.service.model;

import app.entity.BaseEntity;
import com.dalsanex.dvt4.logic.portal.discover.bean.BeanCustomerSD;

import java.util.ArrayList;

public abstract class CustomerSdList extends BaseEntity {

    @Override
    public ArrayList<BeanCustomerSD> getData() {
        return null;
    }
}
