/*
 * Receives a friend selection, and a friend action carrying a state and a title type.
 */
package app.usercenter.dynamic;

import com.dalsanex.dvt4.logic.portal.user.bean.BeanFriend;

public interface FriendActionListener {
    public void onFriendClick(BeanFriend friend);

    public void onFriendAction(BeanFriend friend, String state, String titleType);
}
