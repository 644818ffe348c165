package app.net.response.impl;

import com.dalsanex.dvt4.logic.portal.user.bean.BeanUserInfo;

import org.json.JSONObject;

import app.config2.PortalConfig;
import app.log.DebugLog;
import app.net.response.base.UserInfoResult;

public class UserInfoApi extends UserInfoResult {

    /**
     * Assigned once in the static block, so its value is fixed when the class loads.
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
        // Each parse builds a fresh bean. optString turns missing keys into "", never null.
        userInfo = new BeanUserInfo();
        userInfo.a = (obj.optString("user"));
        userInfo.b = (obj.optString("phoneNumber"));
        userInfo.c = (obj.optString("email"));
        userInfo.d = (obj.optString("cardNumber"));
        userInfo.e = (obj.optString("createTime"));
        userInfo.f = (obj.optString("lastLogin"));
        userInfo.g = (obj.optString("nickname"));
        userInfo.h = (obj.optString("sex"));
        userInfo.i = (obj.optString("birthday"));
        userInfo.j = (obj.optString("personalitySignature"));

        JSONObject newPhotoImg = obj.optJSONObject("photoImg");
        // The photo order here is high, middle, low into k, l, m.
        if (newPhotoImg != null) {
            userInfo.k = (newPhotoImg.optString("high"));
            userInfo.l = (newPhotoImg.optString("middle"));
            userInfo.m = (newPhotoImg.optString("low"));

        } else {
            // Set to "" when "photoImg" is absent, so k, l and m are never null after parsing.
            userInfo.k = "";
            userInfo.l = "";
            userInfo.m = "";
        }

        userInfo.n = (obj.optString("customerNum"));
        userInfo.o = (obj.optString("customerName"));
        userInfo.p = (obj.optString("customerAddress"));

        userInfo.r= (obj.optString("isVip"));
        userInfo.q= (obj.optString("vipduedate"));
    }
}
