/*
 * Abstract BaseEntity whose getData returns an ArrayList of BeanCustomerSD type, null unless
 * overridden.
 */
package app.pay.service.model;

import app.entity.BaseEntity;
import com.dalsanex.dvt4.logic.portal.discover.bean.BeanCustomerSD;

import java.util.ArrayList;

public abstract class CustomerSdPage extends BaseEntity {

    @Override
    public ArrayList<BeanCustomerSD> getData() {
        return null;
    }
}
