/*
 * Parcels a VSSWPath's one nullable URL string and restores it, using a leading int flag so that
 * null survives the round trip.
 */
package com.torsazo.omc.data.bean.config;

import android.os.Parcel;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class AutoValue_VSSWPath extends $AutoValue_VSSWPath {

    public static final Creator<AutoValue_VSSWPath> CREATOR = new Creator<AutoValue_VSSWPath>() {
        @Override
        public AutoValue_VSSWPath createFromParcel(Parcel in) {
            // Flag 0 means a string follows; any other flag yields null without reading further. A
            // written 0 then "x" reads back as "x", and a lone 1 reads back as null.
            return new AutoValue_VSSWPath(
                    in.readInt() == 0 ? in.readString() : null
                    );
        }

        @Override
        public AutoValue_VSSWPath[] newArray(int size) {
            return new AutoValue_VSSWPath[size];
        }
    };

    public AutoValue_VSSWPath(
            String backupPortalUrl) {
        super(backupPortalUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null is marked with 1 and no payload. The flag-then-string order must match what
        // createFromParcel reads.
        if (getBackupPortalUrl() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getBackupPortalUrl());
        }
    }

}
