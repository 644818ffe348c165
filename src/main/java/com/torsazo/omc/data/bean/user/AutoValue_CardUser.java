/*
 * Makes CardUser Parcelable by writing its single username string, which CREATOR reads back to
 * build a new instance.
 */
package com.torsazo.omc.data.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

public final class AutoValue_CardUser extends $AutoValue_CardUser {

    public static final Parcelable.Creator<AutoValue_CardUser> CREATOR = new Parcelable.Creator<AutoValue_CardUser>() {
        @Override
        public AutoValue_CardUser createFromParcel(Parcel in) {
            // Reads exactly one string, matching the single write in writeToParcel.
            return new AutoValue_CardUser(
                    in.readString()
            );
        }

        @Override
        public AutoValue_CardUser[] newArray(int size) {
            return new AutoValue_CardUser[size];
        }
    };

    public AutoValue_CardUser(
            String username) {
        super(username);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        // The only value written, so the parcel layout is just this string.
        dest.writeString(this.username());
    }

}
