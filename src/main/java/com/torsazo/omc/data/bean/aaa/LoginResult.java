/*
 * Holds the fields of a login response, read from JSON by Moshi under the names given in the @Json
 * annotations. It can also be passed through an Android Parcel. The Parcel constructor and
 * writeToParcel must handle the same seven strings in the same order. Equality, hashing and the
 * string form all leave out openId.
 */
package com.torsazo.omc.data.bean.aaa;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

public class LoginResult implements Parcelable {
    @Json(name = "openid")
    public final String openId;

    @Json(name = "newToken")
    public final String newToken;

    @Json(name = "userName")
    public final String userName;

    @Json(name = "accountID")
    public final String accountId;

    @Json(name = "uapuserid")
    public final String uapUserId;

    @Json(name = "locationID")
    public final String locationId;

    @Json(name = "locationName")
    public final String locationName;

    /**
     * Reads the strings in exactly the order writeToParcel writes them; reordering either side
     * alone would put values into the wrong fields.
     */
    public LoginResult(Parcel parcel) {
        this.openId = parcel.readString();
        this.newToken = parcel.readString();
        this.userName = parcel.readString();
        this.accountId = parcel.readString();
        this.uapUserId = parcel.readString();
        this.locationId = parcel.readString();
        this.locationName = parcel.readString();
    }

    public LoginResult(String openId, String newToken, String userName, String accountId, String uapUserId,
                       String locationId, String locationName) {
        this.openId = openId;
        this.newToken = newToken;
        this.userName = userName;
        this.accountId = accountId;
        this.uapUserId = uapUserId;
        this.locationId = locationId;
        this.locationName = locationName;
    }

    /**
     * Returns 0 because the Parcel holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeString accepts null, so null fields round-trip as null through the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.openId);
        dest.writeString(this.newToken);
        dest.writeString(this.userName);
        dest.writeString(this.accountId);
        dest.writeString(this.uapUserId);
        dest.writeString(this.locationId);
        dest.writeString(this.locationName);
    }

    /**
     * Android uses this static CREATOR field to rebuild instances from a Parcel, and it delegates
     * to the Parcel constructor.
     */
    public static final Creator<LoginResult> CREATOR = new Creator<LoginResult>() {
        @Override
        public LoginResult createFromParcel(Parcel source) {
            return new LoginResult(source);
        }

        @Override
        public LoginResult[] newArray(int size) {
            return new LoginResult[size];
        }
    };

    // openId is not part of equality
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // Comparing exact classes instead of using instanceof means an instance of a subclass
        // never equals a plain LoginResult.
        if (obj == null || obj.getClass() != LoginResult.class) {
            return false;
        }

        final LoginResult other = (LoginResult)obj;
        // Each field is compared null-safely, so two results with the same six non-openId values
        // are equal even when their openIds differ.
        return (this.newToken == null ? other.newToken == null : this.newToken.equals(other.newToken))
            && (this.userName == null ? other.userName == null : this.userName.equals(other.userName))
            && (this.accountId == null ? other.accountId == null : this.accountId.equals(other.accountId))
            && (this.uapUserId == null ? other.uapUserId == null : this.uapUserId.equals(other.uapUserId))
            && (this.locationId == null ? other.locationId == null : this.locationId.equals(other.locationId))
            && (this.locationName == null ? other.locationName == null : this.locationName.equals(other.locationName));
    }

    @Override
    public int hashCode() {
        // Uses the same six fields as equals, so equal objects always get equal hashes. Each step
        // multiplies the running value by 31 before adding the next field's hash, with null
        // counting as 0, so field order affects the result. For example, when all six fields are
        // null the result is 0.
        int hashCode = this.newToken == null ? 0 : this.newToken.hashCode();
        hashCode = hashCode * 31 + (this.userName == null ? 0 : this.userName.hashCode());
        hashCode = hashCode * 31 + (this.accountId == null ? 0 : this.accountId.hashCode());
        hashCode = hashCode * 31 + (this.uapUserId == null ? 0 : this.uapUserId.hashCode());
        hashCode = hashCode * 31 + (this.locationId == null ? 0 : this.locationId.hashCode());
        hashCode = hashCode * 31 + (this.locationName == null ? 0 : this.locationName.hashCode());
        return hashCode;
    }

    @Override
    public String toString() {
        // Lists the six fields used for equality; openId is not shown.
        return "LoginResult{" +
                "newToken='" + newToken + '\'' +
                ", userName='" + userName + '\'' +
                ", accountID='" + accountId + '\'' +
                ", uapuserid='" + uapUserId + '\'' +
                ", locationID='" + locationId + '\'' +
                ", locationName='" + locationName + '\'' +
                '}';
    }
}
