/*
 * Makes OrderCancel Parcelable around its single orderID: writeToParcel writes it and CREATOR
 * reads it back into a new instance.
 */
package com.torsazo.omc.data.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

public final class AutoValue_OrderCancel extends $AutoValue_OrderCancel {

    public static final Parcelable.Creator<AutoValue_OrderCancel> CREATOR = new Parcelable.Creator<AutoValue_OrderCancel>() {
        @Override
        public AutoValue_OrderCancel createFromParcel(Parcel in) {
            return new AutoValue_OrderCancel(
                    in.readString()
            );
        }

        @Override
        public AutoValue_OrderCancel[] newArray(int size) {
            return new AutoValue_OrderCancel[size];
        }
    };

    public AutoValue_OrderCancel(
            String orderID) {
        super(orderID);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        // Parcel reads are positional, so this write and the single readString in CREATOR must
        // stay paired.
        dest.writeString(this.getOrderID());
    }

}
