package com.torsazo.omc.data.bean.recommend;

import android.os.Parcel;
import android.os.Parcelable;

public final class AutoValue_ExtraInfoAD extends $AutoValue_ExtraInfoAD {
  public static final Parcelable.Creator<AutoValue_ExtraInfoAD> CREATOR = new Parcelable.Creator<AutoValue_ExtraInfoAD>() {
    @Override
    public AutoValue_ExtraInfoAD createFromParcel(Parcel in) {
      // Reads the properties in the order writeToParcel writes them.
      return new AutoValue_ExtraInfoAD(
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null
      );
    }

    @Override
    public AutoValue_ExtraInfoAD[] newArray(int size) {
      return new AutoValue_ExtraInfoAD[size];
    }
  };

  public AutoValue_ExtraInfoAD(
      String targetUrl,
      String targetType) {
    super(targetUrl, targetType);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    if (getTargetUrl() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getTargetUrl());
    }
    if (getTargetType() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getTargetType());
    }
  }
}
