/*
 * Abstract BaseEntity narrowing getData to an ArrayList of BeanEventInfo, returning null unless
 * overridden.
 */
package app.net.response.base;

import com.dalsanex.dvt4.logic.portal.user.bean.BeanEventInfo;

import java.util.ArrayList;

import app.entity.BaseEntity;

public abstract class ActivityEventListResult extends BaseEntity {
    @Override
    public ArrayList<BeanEventInfo> getData() {
        return null;
    }
}
