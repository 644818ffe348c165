/*
 * Makes a JumpConfig passable through an Android Parcel by writing its one nested WorldCupConfig
 * as a parcelable and reading it back in the same position.
 */
package com.torsazo.omc.data.bean.config;

import android.os.Parcel;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class AutoValue_JumpConfig extends $AutoValue_JumpConfig {

    public static final Creator<AutoValue_JumpConfig> CREATOR = new Creator<AutoValue_JumpConfig>() {
        @Override
        public AutoValue_JumpConfig createFromParcel(Parcel in) {
            // The cast relies on the parcel holding what writeToParcel wrote: a WorldCupConfig
            // parcelable, or a null that readParcelable returns as null.
            return new AutoValue_JumpConfig(
                    (WorldCupConfig) in.readParcelable(JumpConfig.class.getClassLoader())
                    );
        }

        @Override
        public AutoValue_JumpConfig[] newArray(int size) {
            return new AutoValue_JumpConfig[size];
        }
    };

    public AutoValue_JumpConfig(
            WorldCupConfig worldCupConfig) {
        super(worldCupConfig);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(getWorldCupConfig(), flags);
    }

}
