/*
 * Parcels a WatchNumber's nullable Boolean as ints, a presence flag followed by 1 or 0, so true,
 * false and null all survive the round trip.
 */
package com.torsazo.omc.data.bean.config;

import android.os.Parcel;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class AutoValue_WatchNumber extends $AutoValue_WatchNumber {

    public static final Creator<AutoValue_WatchNumber> CREATOR = new Creator<AutoValue_WatchNumber>() {
        @Override
        public AutoValue_WatchNumber createFromParcel(Parcel in) {
            // Decodes the three states: flag 0 then 1 gives true, flag 0 then 0 gives false, and
            // flag 1 gives null with nothing more read.
            return new AutoValue_WatchNumber(
                    in.readInt() == 0 ? (in.readInt() == 1) : null
                    );
        }

        @Override
        public AutoValue_WatchNumber[] newArray(int size) {
            return new AutoValue_WatchNumber[size];
        }
    };

    public AutoValue_WatchNumber(
            Boolean show) {
        super(show);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // isShow is called once for the null test and again for the value; true is written as 0,1,
        // the layout createFromParcel expects.
        if (isShow() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeInt(isShow() ? 1 : 0);
        }
    }

}
