/*
 * Abstract BaseEntity narrowing getData to BeanFriendsNum, returning null unless a subclass
 * overrides it.
 */
package app.net.response.base;

import com.dalsanex.dvt4.logic.portal.user.bean.BeanFriendsNum;

import app.entity.BaseEntity;

public abstract class FriendsNumResult extends BaseEntity {
    @Override
    public BeanFriendsNum getData() {
        return null;
    }
}
