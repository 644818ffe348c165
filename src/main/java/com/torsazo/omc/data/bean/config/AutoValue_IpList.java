/*
 * Makes an IpList passable through an Android Parcel by writing its single string list and reading
 * it back into a new instance; the superclass holds the value and its getter.
 */
package com.torsazo.omc.data.bean.config;

import android.os.Parcel;

import java.util.List;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class AutoValue_IpList extends $AutoValue_IpList {

    public static final Creator<AutoValue_IpList> CREATOR = new Creator<AutoValue_IpList>() {
        @Override
        public AutoValue_IpList createFromParcel(Parcel in) {
            // Reads the list that writeToParcel wrote with writeList, using IpList's class loader
            // to resolve the list's elements.
            return new AutoValue_IpList(
                    in.readArrayList(IpList.class.getClassLoader())
                    );
        }

        @Override
        public AutoValue_IpList[] newArray(int size) {
            return new AutoValue_IpList[size];
        }
    };

    public AutoValue_IpList(
            List<String> vodIp) {
        super(vodIp);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(getVodIp());
    }

}
