/*
 * Holds a live-channel value and carries it through an Android Parcel: the constructor passes all
 * twenty-two values to the $AutoValue_LiveChannel superclass, and writeToParcel flattens them back
 * out through its getters. A Parcel carries no field names, so writeToParcel and
 * CREATOR.createFromParcel must handle the values in the same order and in the same wire form. The
 * constructor's parameter order must match that order too. The last three strings each carry a
 * leading int flag so that a null survives the round trip, and the hd flag travels as an int.
 */
package com.torsazo.omc.data.bean.portal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Map;

/**
 * Needed because readArrayList and readHashMap return raw types, and those are passed where
 * List<String> and Map<String, String> are expected.
 */
@SuppressWarnings("unchecked")
public final class AutoValue_LiveChannel extends $AutoValue_LiveChannel {

    /**
     * Android looks up this field by name when it unparcels the value, so it must stay public,
     * static and named CREATOR.
     */
    public static final Parcelable.Creator<AutoValue_LiveChannel> CREATOR
            = new Parcelable.Creator<AutoValue_LiveChannel>() {
        @Override
        public AutoValue_LiveChannel createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the reads happen in argument order and
            // line up one for one with the writes in writeToParcel. Inserting or swapping a single
            // read shifts every later value. The class loader of LiveChannel is what the Parcel
            // uses to resolve the classes of list and map elements.
            return new AutoValue_LiveChannel(
                    in.readString(),
                    in.readString(),
                    in.readArrayList(LiveChannel.class.getClassLoader()),
                    in.readHashMap(LiveChannel.class.getClassLoader()),
                    in.readHashMap(LiveChannel.class.getClassLoader()),
                    in.readString(),
                    in.readHashMap(LiveChannel.class.getClassLoader()),
                    in.readInt(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readInt() == 1,
                    in.readString(),
                    in.readString(),
                    in.readInt() == 0
                            ? in.readString() : null,
                    in.readInt() == 0
                            ? in.readString() : null,
                    in.readInt() == 0
                            ? in.readString() : null
            );
        }

        // Parcel calls this to make typed arrays of this class.
        @Override
        public AutoValue_LiveChannel[] newArray(int size) {
            // Every slot starts as null.
            return new AutoValue_LiveChannel[size];
        }
    };

    /**
     * This parameter order is the contract with both createFromParcel and the superclass
     * constructor, so change all three together.
     */
    public AutoValue_LiveChannel(
            String channelId,
            String channelName,
            List<String> categoryIds,
            Map<String, String> channelUrls,
            Map<String, String> timeshiftUrls,
            String channelDescription,
            Map<String, String> imageUrls,
            int freq,
            String tsId,
            String serviceId,
            String modulation,
            String symbolRate,
            String programNumber,
            String videoPid,
            String audioPid,
            String rank,
            boolean hd,
            String charges,
            String liveRealImage,
            String otherInfo,
            String channelSource,
            String channelSourceCode) {
        super(
                channelId,
                channelName,
                categoryIds,
                channelUrls,
                timeshiftUrls,
                channelDescription,
                imageUrls,
                freq,
                tsId,
                serviceId,
                modulation,
                symbolRate,
                programNumber,
                videoPid,
                audioPid,
                rank,
                hd,
                charges,
                liveRealImage,
                otherInfo,
                channelSource,
                channelSourceCode);
    }

    @Override
    public int describeContents() {
        // Zero declares that no file descriptors or other special objects are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The writes follow the same order as the reads in createFromParcel, so keep both lists in
        // step when adding or moving a field.
        dest.writeString(getChannelId());
        dest.writeString(getChannelName());
        dest.writeList(getCategoryIds());
        dest.writeMap(getChannelUrls());
        dest.writeMap(getTimeShiftUrls());
        dest.writeString(getChannelDescription());
        dest.writeMap(getImageUrls());
        // Written as a raw int, matching the readInt in createFromParcel; the other ids in this
        // block travel as strings.
        dest.writeInt(getFreq());
        dest.writeString(getTsId());
        dest.writeString(getServiceId());
        dest.writeString(getModulation());
        dest.writeString(getSymbolRate());
        dest.writeString(getProgramNumber());
        dest.writeString(getVideoPId());
        dest.writeString(getAudioPid());
        dest.writeString(getRank());
        // Encoded as 1 or 0 and decoded with == 1, so any value other than 1 reads back as false.
        dest.writeInt(isHd() ? 1 : 0);
        dest.writeString(getCharges());
        dest.writeString(getLiveRealImage());
        // A flag int comes before each of the last three strings: 1 means null and nothing else
        // follows, 0 means a string follows. For example, a null otherInfo writes only 1.
        // createFromParcel then sees a value other than 0 and yields null without reading a
        // string, which keeps the next flag aligned.
        if (getOtherInfo() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getOtherInfo());
        }
        if (getChannelSource() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getChannelSource());
        }
        if (getChannelSourceCode() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getChannelSourceCode());
        }
    }
}
