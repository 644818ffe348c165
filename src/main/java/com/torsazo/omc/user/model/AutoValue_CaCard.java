package com.torsazo.omc.user.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class AutoValue_CaCard extends $AutoValue_CaCard {

    /**
     * The parcel form is the six strings in constructor order; createFromParcel and writeToParcel
     * must stay in step.
     */
    public static final Parcelable.Creator<AutoValue_CaCard> CREATOR = new Parcelable.Creator<AutoValue_CaCard>() {
        @Override
        public AutoValue_CaCard createFromParcel(Parcel in) {
            return new AutoValue_CaCard(
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString()
            );
        }

        @Override
        public AutoValue_CaCard[] newArray(int size) {
            return new AutoValue_CaCard[size];
        }
    };

    public AutoValue_CaCard(
            String cardNo,
            String userNo,
            String vipCode,
            String count,
            String areaId,
            String cityId) {
        super(cardNo, userNo, vipCode, count, areaId, cityId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getCardNo());
        dest.writeString(getUserNo());
        dest.writeString(getVipCode());
        dest.writeString(getCount());
        dest.writeString(getAreaId());
        dest.writeString(getCityId());
    }
}
