/*
 * Abstract BaseEntity whose getData is typed BeanLiveShowData and yields null unless a subclass
 * overrides it.
 */
package app.pay.service.model;

import app.entity.BaseEntity;
import com.dalsanex.dvt4.logic.portal.discover.bean.BeanLiveShowData;

public abstract class LiveShowDataHolder extends BaseEntity {

    @Override
    public BeanLiveShowData getData() {
        return null;
    }
}
