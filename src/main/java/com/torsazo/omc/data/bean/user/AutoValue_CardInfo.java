/*
 * Makes CardInfo Parcelable: writeToParcel writes serviceType and then the cardNos list, and
 * CREATOR reads them back in that same order into a new instance.
 */
package com.torsazo.omc.data.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class AutoValue_CardInfo extends $AutoValue_CardInfo {

    public static final Parcelable.Creator<AutoValue_CardInfo> CREATOR = new Parcelable.Creator<AutoValue_CardInfo>() {
        @Override
        public AutoValue_CardInfo createFromParcel(Parcel in) {
            // The read order must mirror writeToParcel. The list comes back as a new ArrayList
            // whose elements are loaded with CardInfo's class loader.
            return new AutoValue_CardInfo(
                    in.readString(),
                    in.readArrayList(CardInfo.class.getClassLoader())
            );
        }

        @Override
        public AutoValue_CardInfo[] newArray(int size) {
            return new AutoValue_CardInfo[size];
        }
    };

    public AutoValue_CardInfo(
            String serviceType,
            List<String> cardNos) {
        super(serviceType, cardNos);
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.serviceType());
        dest.writeList(this.cardNos());
    }

}
