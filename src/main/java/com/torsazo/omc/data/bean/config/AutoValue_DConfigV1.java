/*
 * Makes DConfigV1 values Parcelable. writeToParcel writes the three nested values in getter order,
 * and CREATOR reads them back in that same order to call the constructor.
 */
package com.torsazo.omc.data.bean.config;

import android.os.Parcel;
import android.os.Parcelable;

public final class AutoValue_DConfigV1 extends $AutoValue_DConfigV1 {
    public static final Parcelable.Creator<AutoValue_DConfigV1> CREATOR = new Parcelable.Creator<AutoValue_DConfigV1>() {
        @Override
        public AutoValue_DConfigV1 createFromParcel(Parcel in) {
            // Reads the three nested values in exactly the order writeToParcel writes them. It
            // uses the class loader that loaded DConfigV1 to resolve their Parcelable classes.
            return new AutoValue_DConfigV1((VSSWPath) in.readParcelable(DConfigV1.class.getClassLoader()),
                    (WatchNumber) in.readParcelable(DConfigV1.class.getClassLoader()),
                    (WatchNumber) in.readParcelable(DConfigV1.class.getClassLoader()));
        }

        @Override
        public AutoValue_DConfigV1[] newArray(int size) {
            return new AutoValue_DConfigV1[size];
        }
    };

    public AutoValue_DConfigV1(VSSWPath vsswPath,
            WatchNumber wtchNumber,
            WatchNumber microVodWtchNumber) {
        super(vsswPath, wtchNumber, microVodWtchNumber);
    }

    @Override
    public int describeContents() {
        // Returns 0, since only nested Parcelables are written and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags passed in are forwarded to each nested value's own writeToParcel.
        dest.writeParcelable(getVSSWPath(), flags);
        dest.writeParcelable(getWtchNumber(), flags);
        dest.writeParcelable(getMicroVodWtchNumber(), flags);
    }
}
