/*
 * Parcelable with no contents: writeToParcel writes nothing and the Parcel constructor reads
 * nothing, which keeps both sides in step, while CREATOR rebuilds instances from a parcel.
 */
package com.torsazo.omc.data;

import android.os.Parcel;
import android.os.Parcelable;

public class EmptyData implements Parcelable {

    public static final Creator<EmptyData> CREATOR = new Creator<EmptyData>() {
        @Override
        public EmptyData createFromParcel(Parcel in) {
            return new EmptyData(in);
        }

        @Override
        public EmptyData[] newArray(int size) {
            return new EmptyData[size];
        }
    };

    public EmptyData(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
