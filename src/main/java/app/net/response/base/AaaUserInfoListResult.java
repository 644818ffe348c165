/*
 * Abstract BaseEntity narrowing getData to an ArrayList of BeanAAAGetUserInfo, returning null
 * unless a subclass overrides it.
 */
package app.net.response.base;

import com.dalsanex.dvt4.logic.portal.user.bean.BeanAAAGetUserInfo;

import java.util.ArrayList;

import app.entity.BaseEntity;

public abstract class AaaUserInfoListResult extends BaseEntity {
    @Override
    public ArrayList<BeanAAAGetUserInfo> getData() {
        return null;
    }
}
