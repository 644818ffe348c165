/*
 * Makes the Epg value type Parcelable so an instance can be written into an Android Parcel and
 * rebuilt from it. writeToParcel writes the 17 properties in constructor order, and
 * CREATOR.createFromParcel reads them back in that same order. Because of this, both methods must
 * change together: adding, removing or moving a field on only one side shifts every read that
 * follows it. Twelve of the 13 string properties are written behind an int flag: 0 followed by the
 * string, or 1 alone for null.
 */
package com.torsazo.omc.data.bean.portal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.Map;

public final class AutoValue_Epg extends $AutoValue_Epg {

    public AutoValue_Epg(
        String epgId,
        String epgName,
        String epgDescription,
        String rank,
        String freq,
        String networkId,
        String tsId,
        String serviceId,
        Date startTime,
        Date endTime,
        Map<String, String> lookBackUrls,
        String channelName,
        String epgSeriesId,
        String epgSeriesName,
        String epgSeriesTypeId,
        String epgSeriesTypeName,
        Map<String, String> epgImageUrls) {
        super(epgId, epgName, epgDescription, rank, freq, networkId, tsId, serviceId, startTime, endTime, lookBackUrls, channelName, epgSeriesId, epgSeriesName, epgSeriesTypeId, epgSeriesTypeName, epgImageUrls);
    }

    /**
     * Rebuilds an instance by reading each field in the exact order writeToParcel wrote it. A flag
     * of 0 means a string follows. Any other value yields null and consumes nothing more, which
     * keeps the reads aligned.
     */
    public static final Parcelable.Creator<AutoValue_Epg> CREATOR
        = new Parcelable.Creator<AutoValue_Epg>() {
        @Override
        public AutoValue_Epg createFromParcel(Parcel in) {
            // epgName, both dates and both maps have no flag. They are read with readString,
            // readSerializable and readHashMap, which decode the Parcel's own null marker. The
            // maps are read with Epg's class loader so their values can be resolved.
            return new AutoValue_Epg(
                in.readInt() == 0 ? in.readString() : null,
                in.readString(),
                in.readInt() == 0 ? in.readString() : null,
                in.readInt() == 0 ? in.readString() : null,
                in.readInt() == 0 ? in.readString() : null,
                in.readInt() == 0 ? in.readString() : null,
                in.readInt() == 0 ? in.readString() : null,
                in.readInt() == 0 ? in.readString() : null,
                (Date)in.readSerializable(),
                (Date)in.readSerializable(),
                in.readHashMap(Epg.class.getClassLoader()),
                in.readInt() == 0 ? in.readString() : null,
                in.readInt() == 0 ? in.readString() : null,
                in.readInt() == 0 ? in.readString() : null,
                in.readInt() == 0 ? in.readString() : null,
                in.readInt() == 0 ? in.readString() : null,
                in.readHashMap(Epg.class.getClassLoader())
            );
        }

        @Override
        public AutoValue_Epg[] newArray(int size) {
            return new AutoValue_Epg[size];
        }
    };

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * For each flagged string, writes 1 when it is null, or 0 followed by the string otherwise.
     * For example, a null epgId adds only the int 1, and "abc" adds 0 and then "abc".
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (getEpgId() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getEpgId());
        }
        // epgName is written without a flag, matching the plain readString in createFromParcel.
        dest.writeString(getEpgName());
        if (getEpgDescription() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getEpgDescription());
        }
        if (getRank() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getRank());
        }
        if (getFreq() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getFreq());
        }
        if (getNetworkId() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getNetworkId());
        }
        if (getTsId() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getTsId());
        }
        if (getServiceId() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getServiceId());
        }
        // The dates and lookBackUrls go in without flags, relying on writeSerializable and
        // writeMap to record null themselves. The order here must match the three reads in the
        // creator.
        dest.writeSerializable(getStartTime());
        dest.writeSerializable(getEndTime());
        dest.writeMap(getLookBackUrls());
        if (getChannelName() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getChannelName());
        }
        if (getEpgSeriesId() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getEpgSeriesId());
        }
        if (getEpgSeriesName() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getEpgSeriesName());
        }
        if (getEpgSeriesTypeId() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getEpgSeriesTypeId());
        }
        if (getEpgSeriesTypeName() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getEpgSeriesTypeName());
        }
        dest.writeMap(getEpgImageUrls());
    }

}
