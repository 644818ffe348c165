/*
 * Abstract BaseEntity typing getData as an ArrayList of BeanGetOperatorInfo, returning null until
 * a subclass overrides it.
 */
package app.pay.service.model;

import app.entity.BaseEntity;
import com.dalsanex.dvt4.logic.portal.discover.bean.BeanGetOperatorInfo;

import java.util.ArrayList;

public abstract class OperatorInfoList extends BaseEntity {

    @Override
    public ArrayList<BeanGetOperatorInfo> getData() {
        return null;
    }
}
