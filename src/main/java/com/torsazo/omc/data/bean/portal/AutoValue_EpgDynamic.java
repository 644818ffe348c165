/*
 * Makes EpgDynamic Parcelable: writeToParcel writes all ten properties in constructor order, each
 * behind an int flag, and CREATOR reads them back in that order. A null property round-trips as
 * null. Because the two methods define one format, a field added, dropped or moved on one side
 * only misaligns every read after it.
 */
package com.torsazo.omc.data.bean.portal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public final class AutoValue_EpgDynamic extends $AutoValue_EpgDynamic {

    public AutoValue_EpgDynamic(
        String channelId,
        String currentName,
        String currentDescription,
        Date currentStartTime,
        Date currentEndTime,
        String nextName,
        String nextDescription,
        Date nextStartTime,
        Date nextEndTime,
        String liveImage) {
        super(channelId, currentName, currentDescription, currentStartTime, currentEndTime, nextName, nextDescription, nextStartTime, nextEndTime, liveImage);
    }

    /**
     * For each field, a 0 flag means a value follows. It is read as a string or, for the four
     * times, as a Serializable cast to Date. A nonzero flag yields null and reads nothing more.
     */
    public static final Parcelable.Creator<AutoValue_EpgDynamic> CREATOR
        = new Parcelable.Creator<AutoValue_EpgDynamic>() {
        @Override
        public AutoValue_EpgDynamic createFromParcel(Parcel in) {
            return new AutoValue_EpgDynamic(
                in.readInt() == 0 ? in.readString() : null,
                in.readInt() == 0 ? in.readString() : null,
                in.readInt() == 0 ? in.readString() : null,
                in.readInt() == 0 ? (Date)in.readSerializable() : null,
                in.readInt() == 0 ? (Date)in.readSerializable() : null,
                in.readInt() == 0 ? in.readString() : null,
                in.readInt() == 0 ? in.readString() : null,
                in.readInt() == 0 ? (Date)in.readSerializable() : null,
                in.readInt() == 0 ? (Date)in.readSerializable() : null,
                in.readInt() == 0 ? in.readString() : null
            );
        }

        @Override
        public AutoValue_EpgDynamic[] newArray(int size) {
            return new AutoValue_EpgDynamic[size];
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
     * Writes every field behind a flag, including the four Date fields, unlike the Epg parcel. For
     * example, a missing nextStartTime writes only 1, while a present one writes 0 and then the
     * serialized Date.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (getChannelId() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getChannelId());
        }
        if (getCurrentName() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getCurrentName());
        }
        if (getCurrentDescription() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getCurrentDescription());
        }
        if (getCurrentStartTime() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeSerializable(getCurrentStartTime());
        }
        if (getCurrentEndTime() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeSerializable(getCurrentEndTime());
        }
        if (getNextName() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getNextName());
        }
        if (getNextDescription() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getNextDescription());
        }
        if (getNextStartTime() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeSerializable(getNextStartTime());
        }
        if (getNextEndTime() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeSerializable(getNextEndTime());
        }
        if (getLiveImage() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getLiveImage());
        }
    }

}
