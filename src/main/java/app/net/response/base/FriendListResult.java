/*
 * Abstract BaseEntity narrowing getData to an ArrayList of BeanFriend, returning null unless
 * overridden.
 */
package app.net.response.base;

import com.dalsanex.dvt4.logic.portal.user.bean.BeanFriend;

import java.util.ArrayList;

import app.entity.BaseEntity;

public abstract class FriendListResult extends BaseEntity {
    @Override
    public ArrayList<BeanFriend> getData() {
        return null;
    }
}
