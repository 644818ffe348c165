/*
 * Gives the default extra-info value a Parcelable form that carries no data: writeToParcel writes
 * nothing, and createFromParcel builds a new instance without reading anything.
 */
package com.torsazo.omc.data.bean.recommend;

import android.os.Parcel;
import android.os.Parcelable;

public final class AutoValue_ExtraInfoDefault extends $AutoValue_ExtraInfoDefault {

    public static final Parcelable.Creator<AutoValue_ExtraInfoDefault> CREATOR = new Parcelable.Creator<AutoValue_ExtraInfoDefault>() {
        @Override
        public AutoValue_ExtraInfoDefault createFromParcel(Parcel in) {

            return new AutoValue_ExtraInfoDefault(

            );
        }

        @Override
        public AutoValue_ExtraInfoDefault[] newArray(int size) {
            return new AutoValue_ExtraInfoDefault[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
