/*
 * Adds Android Parcel support to the Epg value. writeToParcel writes the fifteen fields in
 * constructor order, using writeString for the strings and writeSerializable for the two Dates.
 * CREATOR reads them back in exactly the same order to rebuild an instance. The two sequences must
 * stay aligned, because swapping lines on one side would silently swap fields or break the reads.
 */
package com.torsazo.omc.data.bean.player;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public final class AutoValue_Epg extends $AutoValue_Epg {

    /**
     * Passes every argument straight to the superclass, whose non-null checks apply.
     */
    public AutoValue_Epg(
            String epgSeriesTypeID,
            String epgSeriesID,
            String channelName,
            String networkID,
            String freq,
            String epgDes,
            String epgID,
            Date endTime,
            Date startTime,
            String epgSeriesName,
            String rank,
            String tsID,
            String serviceID,
            String epgName,
            String epgSeriesTypeName) {
        super(
                epgSeriesTypeID,
                epgSeriesID,
                channelName,
                networkID,
                freq,
                epgDes,
                epgID,
                endTime,
                startTime,
                epgSeriesName,
                rank,
                tsID,
                serviceID,
                epgName,
                epgSeriesTypeName);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }


    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(getEpgSeriesTypeID());
        parcel.writeString(getEpgSeriesID());
        parcel.writeString(getChannelName());
        parcel.writeString(getNetworkID());
        parcel.writeString(getFreq());
        parcel.writeString(getEpgDes());
        parcel.writeString(getEpgID());
        // Date is Serializable, so it goes through Java serialization, and the matching
        // readSerializable calls in CREATOR cast it back to Date.
        parcel.writeSerializable(getEndTime());
        parcel.writeSerializable(getStartTime());
        parcel.writeString(getEpgSeriesName());
        parcel.writeString(getRank());
        parcel.writeString(getTsID());
        parcel.writeString(getServiceID());
        parcel.writeString(getEpgName());
        parcel.writeString(getEpgSeriesTypeName());
    }

    public static final Parcelable.Creator<AutoValue_Epg> CREATOR =
            new Parcelable.Creator<AutoValue_Epg>() {
                @Override
                public AutoValue_Epg createFromParcel(Parcel in) {
                    return new AutoValue_Epg(
                            in.readString(),
                            in.readString(),
                            in.readString(),
                            in.readString(),
                            in.readString(),
                            in.readString(),
                            in.readString(),
                            (Date) in.readSerializable(),
                            (Date) in.readSerializable(),
                            in.readString(),
                            in.readString(),
                            in.readString(),
                            in.readString(),
                            in.readString(),
                            in.readString());
                }

                @Override
                public AutoValue_Epg[] newArray(int size) {
                    return new AutoValue_Epg[size];
                }
            };

}
