/*
 * Parcels a WorldCupConfig's column id string and channel id list, and rebuilds an instance by
 * reading the two values back in the same order.
 */
package com.torsazo.omc.data.bean.config;

import android.os.Parcel;

import java.util.List;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class AutoValue_WorldCupConfig extends $AutoValue_WorldCupConfig {

    public static final Creator<AutoValue_WorldCupConfig> CREATOR = new Creator<AutoValue_WorldCupConfig>() {
        @Override
        public AutoValue_WorldCupConfig createFromParcel(Parcel in) {
            // Reads in the order writeToParcel writes: the column id string first, then the
            // channel id list, resolved with WorldCupConfig's class loader.
            return new AutoValue_WorldCupConfig(
                    in.readString(),
                    in.readArrayList(WorldCupConfig.class.getClassLoader())
                    );
        }

        @Override
        public AutoValue_WorldCupConfig[] newArray(int size) {
            return new AutoValue_WorldCupConfig[size];
        }
    };

    public AutoValue_WorldCupConfig(
            String columnId,
            List<String> channelIds) {
        super(columnId, channelIds);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Swapping these two writes would make createFromParcel read the list data as the string,
        // so the two methods must always change together.
        dest.writeString(getColumnId());
        dest.writeList(getChannelIds());
    }

}
