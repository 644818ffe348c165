/*
 * Abstract BaseEntity narrowing getData to BeanUserInfo, returning null unless a subclass
 * overrides it.
 */
package app.net.response.base;

import com.dalsanex.dvt4.logic.portal.user.bean.BeanUserInfo;

import app.entity.BaseEntity;

public abstract class UserInfoResult extends BaseEntity {
    @Override
    public BeanUserInfo getData() {
        return null;
    }
}
