/*
 * Holds friend-related settings in one lazily created instance: an int access level, a string
 * friend-access flag, the full friend list, a selected subset of friends and an int display mode.
 * Values are stored as given without checks, except in setFriendAccess, which logs the value and
 * stores "0" for null or empty input.
 */
package user.session;

import com.dalsanex.dvt4.logic.portal.user.bean.BeanFriend;

import app.log.DebugLog;

import app.collection.StringUtils;

import java.util.ArrayList;

public class FriendSettings {
    /**
     * Access level and display mode both start at 0 until their setters run.
     */
    public int accessLevel = 0;
    public String friendAccess;
    public ArrayList<BeanFriend> friendList;
    public int displayMode = 0;
    public ArrayList<BeanFriend> selectedFriends;
    public static FriendSettings instance;

    /**
     * Double-checked creation: the lock is taken only while the instance is still null, and the
     * inner test keeps racing threads from each creating one.
     */
    public static FriendSettings getInstance() {
        if (instance == null) {
            synchronized (FriendSettings.class) {
                if (instance == null) {
                    instance = new FriendSettings();
                }
            }
        }
        return instance;
    }

    public ArrayList<BeanFriend> getFriendList() {
        return friendList;
    }

    public void setAccessLevel(int accessLevel) {
        this.accessLevel = accessLevel;
    }

    public void setFriendAccess(String access) {
        DebugLog.logVerboseTagged("devAccess", "setFriendAccess " + access);
        // Null and "" both become "0", so after this call getFriendAccess never returns empty.
        friendAccess = (StringUtils.isEmpty(access)) ? "0" : access;
    }

    public void setFriendList(ArrayList<BeanFriend> list) {
        friendList = list;
    }

    public int getAccessLevel() {
        return this.accessLevel;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public void setSelectedFriends(ArrayList<BeanFriend> list) {
        selectedFriends = list;
    }

    public ArrayList<BeanFriend> getSelectedFriends() {
        return selectedFriends;
    }

    public int getDisplayMode() {
        return this.displayMode;
    }

    public String getFriendAccess() {
        return friendAccess;
    }

}
