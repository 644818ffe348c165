package com.torsazo.omc.data.bean.config;

import android.os.Parcel;
import android.os.Parcelable;

public final class AutoValue_Config01 extends $AutoValue_Config01 {
  public static final Parcelable.Creator<AutoValue_Config01> CREATOR = new Parcelable.Creator<AutoValue_Config01>() {
    @Override
    public AutoValue_Config01 createFromParcel(Parcel in) {
      // Reads the properties in the order writeToParcel writes them.
      return new AutoValue_Config01(
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null
      );
    }

    @Override
    public AutoValue_Config01[] newArray(int size) {
      return new AutoValue_Config01[size];
    }
  };

  public AutoValue_Config01(
      String xaBaseUrl,
      String aaaBaseUrl,
      String recommendationBaseUrl,
      String prizeBaseUrl,
      String privacyPolicyGD,
      String bandCAShare,
      String dcsBaseUrl,
      String activityBaseUrl,
      String defaultLocationId) {
    super(xaBaseUrl, aaaBaseUrl, recommendationBaseUrl, prizeBaseUrl, privacyPolicyGD, bandCAShare, dcsBaseUrl, activityBaseUrl, defaultLocationId);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    if (getXaBaseUrl() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getXaBaseUrl());
    }
    if (getAaaBaseUrl() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getAaaBaseUrl());
    }
    if (getRecommendationBaseUrl() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getRecommendationBaseUrl());
    }
    if (getPrizeBaseUrl() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getPrizeBaseUrl());
    }
    if (getPrivacyPolicyGD() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getPrivacyPolicyGD());
    }
    if (getbandCAShare() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getbandCAShare());
    }
    if (getDcsBaseUrl() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getDcsBaseUrl());
    }
    if (getActivityBaseUrl() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getActivityBaseUrl());
    }
    if (getDefaultLocationId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getDefaultLocationId());
    }
  }
}
