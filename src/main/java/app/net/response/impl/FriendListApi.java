/*
 * Parses a "friendsList" JSON array into BeanFriend beans that keep only userName and remarkName.
 * They are held in the public friendList field. getData returns a new list of clones, or null if
 * no non-empty array was ever parsed.
 */
package app.net.response.impl;

import com.dalsanex.dvt4.logic.portal.user.bean.BeanFriend;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.config2.PortalConfig;
import app.net.response.base.FriendListResult;
import timber.log.Timber;

public class FriendListApi extends FriendListResult {

    /** 获取好友列表url */
    public static final String friendListUrl = PortalConfig.serverUrl + PortalConfig.newApiPath + "ptl_ipvp_friends_fri001";

    public ArrayList<BeanFriend> friendList;

    @Override
    public ArrayList<BeanFriend> getData() {
        ArrayList<BeanFriend> friendListCopy = null;
        if (friendList != null) {
            friendListCopy = new ArrayList<BeanFriend>(friendList.size());
            for (int i = 0; i < friendList.size(); i++) {
                friendListCopy.add((BeanFriend) friendList.get(i).clone());
            }
        }
        return friendListCopy;
    }

    @Override
    public void onData(String result) {
    }

    @Override
    public void parse(JSONObject obj) {
        // optJSONArray gives null for a missing or non-array key; that case and an empty array
        // both leave friendList unchanged.
        JSONArray array = obj.optJSONArray("friendsList");

        if (null != array) {
            try {
                if (array.length() > 0) {
                    friendList = new ArrayList<BeanFriend>();

                    for (int i = 0; i < array.length(); i++) {
                        BeanFriend friend = new BeanFriend();

                        // A non-object element throws JSONException; the catch ends the loop with
                        // the friends already added kept.
                        JSONObject object = array.getJSONObject(i);
                        // optString yields "" for a missing key, so neither field is ever null.
                        friend.userName = (object.optString("userName"));
                        friend.remarkName = (object.optString("remarkName"));
                        
                        this.friendList.add(friend);
                    }
                }
            } catch (JSONException e) {
                Timber.tag("DGetFriendsList").e(e.getMessage());
                Timber.e(e);
            }
        }
    }

}
