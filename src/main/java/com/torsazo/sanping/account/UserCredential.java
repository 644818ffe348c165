/*
 * Holds one signed-in user's token and account details as immutable strings, and moves them
 * between LoginResult objects, the Android AccountManager, Bundles and Parcels. The factories fix
 * the login kind in type, and mergeLoginResult builds a refreshed copy after a new login.
 * saveToAccount and fromAccount write and read the same user-data keys, with the token kept as the
 * account password. toBundle gives those keys without the token and drops null values, while the
 * Parcel methods carry all nine fields in one fixed order.
 */
package com.torsazo.sanping.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.torsazo.omc.data.bean.aaa.LoginResult;

public class UserCredential implements Parcelable {

    /**
     * Login kind as the factories set it: "0" from fromLoginResult, "1" from fromOpenLogin, "2"
     * from ofThirdApp; the public constructor accepts any string.
     */
    public final String type;

    /**
     * Stored as the account password rather than as user data; fromAccount gives up when it is
     * absent.
     */
    public final String token;

    /**
     * Saved and read under the lower-case key "uapuserid", not the field name.
     */
    public final String uapUserId;

    public final String username;

    /**
     * Saved under the key "appName". Only ofThirdApp or a value read back from the account fills
     * it, and mergeLoginResult carries it over.
     */
    public final String thirdAppName;

    public final String openId;

    public final String locationId;

    public final String locationName;

    public final String accountId;

    /**
     * Only type, token and app name are set and every other field is null, so toBundle keeps just
     * "type" and "appName".
     */
    public static UserCredential ofThirdApp(String thirdAppName, String directToken) {
        return new UserCredential("2", directToken, null, null, thirdAppName, null, null, null, null);
    }

    public static UserCredential fromAccount(Context context, Account account) {
        AccountManager manager = AccountManager.get(context);
        String token = manager.getPassword(account);
        // Returns null rather than a partial credential, so callers must check; missing user-data
        // keys just come back as null fields.
        if (token == null) {
            return null;
        }

        String type = manager.getUserData(account, "type");
        if ("2".equals(type)) { // 第三方应用类型读出时按 0 处理
            type = "0";
        }
        String accountId = manager.getUserData(account, "accountId");
        String locationId = manager.getUserData(account, "locationId");
        String locationName = manager.getUserData(account, "locationName");
        String uapUserId = manager.getUserData(account, "uapuserid");
        String username = manager.getUserData(account, "username");
        String openId = manager.getUserData(account, "openId");
        String thirdAppName = manager.getUserData(account, "appName");
        return new UserCredential(type, token, uapUserId, username, thirdAppName,
                openId, locationId, locationName, accountId);
    }

    public static UserCredential fromLoginResult(LoginResult loginResult) { // 一般登录
        // openId and thirdAppName stay null here; fromOpenLogin differs only in type "1" and in
        // copying openId.
        return new UserCredential("0", loginResult.newToken, loginResult.uapUserId, loginResult.userName, null, null,
                loginResult.locationId, loginResult.locationName, loginResult.accountId);
    }

    public static UserCredential fromOpenLogin(LoginResult loginResult) { // 第三方登录
        return new UserCredential("1", loginResult.newToken, loginResult.uapUserId, loginResult.userName, null,
                loginResult.openId, loginResult.locationId, loginResult.locationName, loginResult.accountId);
    }

    public UserCredential(String type, String token, String uapUserId, String username,
                          String thirdAppName, String openId,
                          String locationId, String locationName,
                          String accountId) {
        this.type = type;
        this.token = token;
        this.uapUserId = uapUserId;
        this.username = username;
        this.thirdAppName = thirdAppName;
        this.openId = openId;
        this.locationId = locationId;
        this.locationName = locationName;
        this.accountId = accountId;
    }

    /**
     * The token is not put in the bundle. Only the user data fields that are set are.
     */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("accountId", accountId);

        bundle.putString("locationId", locationId);
        bundle.putString("locationName", locationName);

        bundle.putString("uapuserid", uapUserId);
        bundle.putString("username", username);

        bundle.putString("openId", openId);

        bundle.putString("type", type);
        bundle.putString("appName", thirdAppName);
        bundle.putString("accountId", accountId);
        // The account manager takes no null user data; an absent key reads back as null all the same.
        for (String key : new java.util.ArrayList<>(bundle.keySet())) {
            // For an ofThirdApp credential only "type" and "appName" survive this loop, because
            // every other value is null.
            if (bundle.getString(key) == null) bundle.remove(key);
        }
        return bundle;
    }

    /**
     * Builds a new credential and leaves this one unchanged. type and thirdAppName come from this
     * instance; token, user and location fields come from the result even when they are null
     * there.
     */
    public UserCredential mergeLoginResult(LoginResult loginResult) {
        return new UserCredential(type, loginResult.newToken, loginResult.uapUserId, loginResult.userName, thirdAppName,
                loginResult.openId == null ? openId : loginResult.openId, // openId 为空时沿用原 credential 中的值
                loginResult.locationId, loginResult.locationName, loginResult.accountId);
    }

    public void saveToAccount(Context context, Account account) {
        AccountManager manager = AccountManager.get(context);
        // Unlike toBundle, null fields go to setUserData as they are. With a non-null token,
        // saving and then calling fromAccount gives back equal values, except that a type of "2"
        // comes back as "0".
        manager.setPassword(account, token);
        manager.setUserData(account, "type", type);
        manager.setUserData(account, "accountId", accountId);
        manager.setUserData(account, "locationId", locationId);
        manager.setUserData(account, "locationName", locationName);
        manager.setUserData(account, "uapuserid", uapUserId);
        manager.setUserData(account, "username", username);
        manager.setUserData(account, "openId", openId);
        manager.setUserData(account, "appName", thirdAppName);
    }

    /** Parcelable */
    public UserCredential(Parcel in) {
        // Reads the nine strings in exactly the order writeToParcel writes them; changing the
        // order on one side only would put values into the wrong fields.
        this.type = in.readString();
        this.token = in.readString();
        this.uapUserId = in.readString();
        this.username = in.readString();
        this.thirdAppName = in.readString();
        this.openId = in.readString();
        this.locationId = in.readString();
        this.locationName = in.readString();
        this.accountId = in.readString();
    }

    /** Parcelable */
    public static final Parcelable.Creator<UserCredential> CREATOR =
            new Parcelable.Creator<UserCredential>()
            {
                @Override public UserCredential createFromParcel(Parcel source) {
                    return new UserCredential(source);
                }
                @Override public UserCredential[] newArray(int size) {
                    return new UserCredential[size];
                }
            };

    /** Parcelable */
    @Override public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /** Parcelable */
    @Override public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor; every field, the token included, travels
        // through the parcel.
        dest.writeString(this.type);
        dest.writeString(this.token);
        dest.writeString(this.uapUserId);
        dest.writeString(this.username);
        dest.writeString(this.thirdAppName);
        dest.writeString(this.openId);
        dest.writeString(this.locationId);
        dest.writeString(this.locationName);
        dest.writeString(this.accountId);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact class, so a subclass instance never equals a UserCredential; the
        // checks below compare all nine fields and treat two nulls as equal.
        if (o == null || UserCredential.class != o.getClass()) return false;

        UserCredential that = (UserCredential) o;

        if (type != null ? !type.equals(that.type) : that.type != null) return false;
        if (token != null ? !token.equals(that.token) : that.token != null) return false;
        if (uapUserId != null ? !uapUserId.equals(that.uapUserId) : that.uapUserId != null)
            return false;
        if (username != null ? !username.equals(that.username) : that.username != null)
            return false;
        if (thirdAppName != null ? !thirdAppName.equals(that.thirdAppName) : that.thirdAppName != null)
            return false;
        if (openId != null ? !openId.equals(that.openId) : that.openId != null) return false;
        if (locationId != null ? !locationId.equals(that.locationId) : that.locationId != null)
            return false;
        if (locationName != null ? !locationName.equals(that.locationName) : that.locationName != null)
            return false;
        return accountId != null ? accountId.equals(that.accountId) : that.accountId == null;

    }

    @Override
    public int hashCode() {
        // Combines the same nine fields as equals, with null counting as 0, so equal credentials
        // get equal hashes.
        int result = type != null ? type.hashCode() : 0;
        result = 31 * result + (token != null ? token.hashCode() : 0);
        result = 31 * result + (uapUserId != null ? uapUserId.hashCode() : 0);
        result = 31 * result + (username != null ? username.hashCode() : 0);
        result = 31 * result + (thirdAppName != null ? thirdAppName.hashCode() : 0);
        result = 31 * result + (openId != null ? openId.hashCode() : 0);
        result = 31 * result + (locationId != null ? locationId.hashCode() : 0);
        result = 31 * result + (locationName != null ? locationName.hashCode() : 0);
        result = 31 * result + (accountId != null ? accountId.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "UserCredential{" +
                "type='" + type + '\'' +
                ", token='" + token + '\'' +
                ", uapUserId='" + uapUserId + '\'' +
                ", username='" + username + '\'' +
                ", thirdAppName='" + thirdAppName + '\'' +
                ", openId='" + openId + '\'' +
                ", locationId='" + locationId + '\'' +
                ", locationName='" + locationName + '\'' +
                ", accountId='" + accountId + '\'' +
                '}';
    }

}
