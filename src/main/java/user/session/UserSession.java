/*
 * Holds the current user's account fields in one lazily created instance, and most setters also
 * write the value into Prefs so it survives a restart. The user name "freeuser" marks a user who
 * is not signed in. getUserName falls back to it and clearSession writes it back. While it is set,
 * the card number, session key, member level and device id getters return blank, null or default
 * values. isLoggedIn is true only for a non-empty name other than "freeuser".
 */
package user.session;

import android.text.TextUtils;

import com.dalsanex.dvt4.logic.portal.discover.bean.BeanCustomerSD;

import app.util.Prefs;

import app.device.AppKeySource;

/**
 * 当前用户信息
 */
public class UserSession {

    //用户帐号ID
    public String accountId;
    //登陆账号
    public String loginName;
    //移动电话
    public String mobile;
    //昵称
    public String nickname;

    public String memberLevel;

    public String userRole;
    //用户姓名
    public String fullName;
    //设备ID
    public String deviceId;
    public String sessionKey;
    public String cardNumber;
    public String vipTime;
    /**
     * Starts null. getUserName replaces an empty value with "freeuser" on read.
     */
    public volatile String userName = null;
    public String userId = null;
    public String sessionToken;

    public static UserSession instance;

    /**
     * Double-checked creation: once the instance exists the lock is skipped, and the inner test
     * stops two threads from each building one.
     */
    public static UserSession getInstance() {
        if (instance == null) {
            synchronized (UserSession.class) {
                if (instance == null) {
                    instance = new UserSession();
                }
            }
        }
        return instance;
    }

    /**
     * userId is left null so that getUserId falls back to AppKeySource's default id.
     */
    public UserSession() {
        this.nickname = "";
        this.userId = null;
        this.deviceId = "";
    }

    public String getAccountId() {
        // Callers get "" instead of null before any account id is set.
        if (this.accountId != null) {
            return this.accountId;
        }

        return "";
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
        Prefs.putString("accountID", accountId);
    }

    public String getCardNumber() {
        // For "freeuser", the card number is blanked both in the field and in Prefs on every call.
        if (userName.equals("freeuser")) {
            Prefs.putString("cardNumber", "");
            cardNumber = "";
            return cardNumber;
        }

        // Read from Prefs only while the field is null. setCardNumber keeps the field and Prefs in
        // step afterwards.
        if (cardNumber == null) {
            cardNumber = Prefs.getString("cardNumber");
        }

        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        // Null is stored as "", so a card number that has been set is never null.
        if (cardNumber == null) {
            cardNumber = "";
        }
        this.cardNumber = cardNumber;
        Prefs.putString("cardNumber", cardNumber);
    }

    public void setDeviceId(String mDeviceId) {
        this.deviceId = mDeviceId;
    }

    public void updateCustomerInfo(BeanCustomerSD customerSD) {

    }

    public void setLoginName(String userName) {
        // Null becomes "" and is stored under the Prefs key "username", which is a different key
        // from setUserName's "userName".
        this.loginName = userName == null ? "" : userName;
        Prefs.putString("username", this.loginName);
    }

    public void updateVipFlag(String isVip) {
        this.vipTime = isVip != null ? this.vipTime : "";
        Prefs.putString("isVip", vipTime);
    }

    public void setVipTime(String vipTime) {
        if (vipTime == null) {
            vipTime = "";
        }
        this.vipTime = vipTime;
        Prefs.putString("vipTime", vipTime);
    }

    public String getUserId() {
        // A null or empty id is replaced by the default id and cached in the field only;
        // Prefs.setToken is not called.
        if (TextUtils.isEmpty(userId)) {
            userId = AppKeySource.getDefaultId();
        }
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
        Prefs.setToken(userId);
    }

    public String getUserName() {
        // Caches "freeuser" in the field but does not write it to Prefs.
        if (TextUtils.isEmpty(userName)) {
            userName = "freeuser";
        }
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
        Prefs.putString("userName", userName);
    }


    public void clearSession() {
        // The session is reset in this order: name "freeuser", userId "" with "" also passed to
        // Prefs.setToken, then nickname, role "freeuser" and member level. Because userId ends
        // empty, the next getUserId call returns the default id.
        UserSession.this.setUserName("freeuser");
        userId = "";
        Prefs.putString("userName", "freeuser");
        UserSession.this.setUserId("");
        UserSession.this.setNickname("");
        getInstance().setUserRole("freeuser");
        UserSession.this.setMemberLevel("");
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
        Prefs.putString("nickname", nickname);
    }

    public String getNickname() {
        return nickname;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getFullName() {
        if (this.fullName != null) {
            return this.fullName;
        }

        return "";
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
        Prefs.putString("userRole", userRole);
    }

    public String getUserRole() {
        if (this.userRole != null) {
            return this.userRole;
        }

        return "freeuser";
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public String getSessionToken() {
        return this.sessionToken;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
        Prefs.setUapUserId(mobile);
    }

    public String getMobile() {
        return this.mobile;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public String getDeviceId() {
        // Goes through getUserName, so a null or empty name also counts as "freeuser" and gets the
        // default id.
        if (getUserName().equals("freeuser")) {
            return AppKeySource.getDefaultId();
        }
        return this.deviceId;
    }

    public String getSessionKey() {
        // The constant comes first, so a null userName does not throw here; for "freeuser" the key
        // is cleared to null in the field.
        if ("freeuser".equals(userName)) {
            sessionKey = null;
        }
        return this.sessionKey;
    }

    public String getMemberLevel() {
        if (userName.equals("freeuser")) {
            memberLevel = "";
        }

        if (memberLevel != "") {
            return this.memberLevel;
        }
        return "";
    }

    public void setMemberLevel(String memberLevel) {
        this.memberLevel = memberLevel;
    }

    public void setOfflineMode(String offline) {
    }

    public void setSyncEnabled(boolean status) {
    }

    public boolean isLoggedIn() {
        // False for a null, empty or "freeuser" name. It reads the field directly, so it does not
        // set the "freeuser" fallback.
        return !TextUtils.isEmpty(userName) && !userName.equals("freeuser");
    }

    public void setRegion(String region) {

    }

}
