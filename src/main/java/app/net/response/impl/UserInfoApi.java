/*
 * Builds a BeanUserInfo from a flat user-profile JSON object plus an optional nested "photoImg"
 * object. Each parse creates a new bean that replaces the earlier one. getData returns a clone of
 * it, so parse must have run before getData is called.
 */
package app.net.response.impl;

import com.dalsanex.dvt4.logic.portal.user.bean.BeanUserInfo;

import org.json.JSONObject;

import app.config2.PortalConfig;
import app.log.DebugLog;
import app.net.response.base.UserInfoResult;

public class UserInfoApi extends UserInfoResult {

    /**
     * final and assigned in the static block, so its value is fixed from PortalConfig when the
     * class first initializes.
     */
    public static final String userInfoUrl;

    public BeanUserInfo userInfo = null;

    static {
        String getUserInfoUrl = PortalConfig.serverUrl + "/XAe/boss/user/getUserInfo";
        userInfoUrl = PortalConfig.serverUrl + PortalConfig.newApiPath + "aaa_usr_usr008";
    }

    @Override
    public BeanUserInfo getData() {
        return (BeanUserInfo) userInfo.clone();
    }

    @Override
    public void onData(String result) {
    }

    @Override
    public void parse(JSONObject obj) {
        DebugLog.logVerboseTagged("DUserInfo","Userinfo json数据："+obj.toString());
        // A fresh bean per parse means no field from an earlier response carries over.
        userInfo = new BeanUserInfo();
        // optString maps each absent key to "", so these string fields are never null after
        // parsing.
        userInfo.user = (obj.optString("user"));
        userInfo.phoneNumber = (obj.optString("phoneNumber"));
        userInfo.email = (obj.optString("email"));
        userInfo.cardNumber = (obj.optString("cardNumber"));
        userInfo.lastLogin = (obj.optString("lastLogin"));
        userInfo.nickname = (obj.optString("nickname"));
        userInfo.sex = (obj.optString("sex"));
        userInfo.birthday = (obj.optString("birthday"));
        userInfo.personalitySignature = (obj.optString("personalitySignature"));

        JSONObject newPhotoImg = obj.optJSONObject("photoImg");
        // The photo order here is high, middle, low.
        if (newPhotoImg != null) {
            userInfo.photoImgHigh = (newPhotoImg.optString("high"));
            userInfo.photoImgMiddle = (newPhotoImg.optString("middle"));
            userInfo.photoImgLow = (newPhotoImg.optString("low"));

        } else {
            // Set to "" when "photoImg" is absent, so the three photo fields are never null after parsing.
            userInfo.photoImgHigh = "";
            userInfo.photoImgMiddle = "";
            userInfo.photoImgLow = "";
        }

        userInfo.customerNum = (obj.optString("customerNum"));
        userInfo.customerName = (obj.optString("customerName"));
        userInfo.customerAddress = (obj.optString("customerAddress"));

        userInfo.isVip= (obj.optString("isVip"));
        // The JSON key is lowercase "vipduedate"; because keys are case-sensitive, a key spelled
        // "vipDueDate" would leave the field as "".
        userInfo.vipDueDate= (obj.optString("vipduedate"));
    }
}
