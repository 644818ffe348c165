/*
 * Turns a JSON "userList" array into BeanAAAGetUserInfo beans kept in the public userList field.
 * parse builds that list. getData then returns a new list holding a clone of each bean, so adding
 * to or removing from the result leaves userList unchanged. The two static helpers build URLs on
 * PortalConfig.vodHost that differ only in the method value.
 */
package app.net.response.impl;

import com.dalsanex.dvt4.logic.portal.user.bean.BeanAAAGetUserInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.config2.PortalConfig;
import app.log.DebugLog;
import app.net.response.base.AaaUserInfoListResult;
import timber.log.Timber;

public class AaaUserInfoListApi extends AaaUserInfoListResult {
    public ArrayList<BeanAAAGetUserInfo> userList;

    /**
     * Concatenates on every call rather than once at class load; for example, host "h/" gives
     * "h/aaagetuserinfo?method=reg001".
     */
    public static String getRegisterUrl() {
        return PortalConfig.vodHost + "aaagetuserinfo?method=reg001";
    }

    public static String getRegisterConfirmUrl() {
        return PortalConfig.vodHost + "aaagetuserinfo?method=reg002";
    }

    @Override
    public ArrayList<BeanAAAGetUserInfo> getData() {
        // Returned as null when parse has never seen a non-empty "userList" array.
        ArrayList<BeanAAAGetUserInfo> userListCopy = null;
        if (userList != null) {
            userListCopy = new ArrayList<BeanAAAGetUserInfo>(userList.size());
            for (int i = 0; i < userList.size(); i++) {
                userListCopy.add((BeanAAAGetUserInfo) userList.get(i).clone());
            }
        }
        return userListCopy;
    }

    @Override
    public void onData(String result) {
    }

    @Override
    public void parse(JSONObject obj) {
        // optJSONArray gives null when "userList" is missing or not an array, and userList then
        // keeps what it held before.
        JSONArray array = obj.optJSONArray("userList");

        if (null != array) {
            try {
                // An empty array also leaves userList untouched; only a non-empty one replaces it
                // with a fresh list.
                if (array.length() > 0) {
                    userList = new ArrayList<BeanAAAGetUserInfo>();

                    for (int i = 0; i < array.length(); i++) {
                        BeanAAAGetUserInfo user = new BeanAAAGetUserInfo();

                        // A non-object element throws JSONException, which ends the loop while
                        // userList keeps the beans already added.
                        JSONObject object = array.getJSONObject(i);
                        JSONObject imageUrls = object.optJSONObject("imageUrls");
                        // Without "imageUrls" the three image fields keep the bean's defaults.
                        // The bean keeps one head image: the low one.
                        if(imageUrls!=null){
                            user.headImg = (imageUrls.optString("low"));
                        }

                        // optString turns each missing key into "", so these fields are never
                        // null; the JSON key "phone" fills phoneNumber.
                        user.userName = (object.optString("userName"));
                        user.phoneNumber = (object.optString("phone"));
                        user.nickName = (object.optString("nickName"));

                        // userID is read only for this log line; the bean does not store it.
                        DebugLog.logVerboseTagged("---jd", "DAAAGetUserInfo userName: " + user.userName + " userID: " + object.optString("userID") + " nickName: " + user.nickName+" low: "+user.headImg);
                        userList.add(user);
                    }
                }
            } catch (JSONException e) {
                Timber.tag("DCommentList").e(e.getMessage());
                Timber.e(e);
            }
        }
    }
}
