/*
 * Carries a three-string value across an Android Parcel, writing and reading the fields in the
 * same fixed order. The first two strings go out bare, while the third is preceded by a presence
 * flag.
 */
package com.torsazo.omc.data.bean.recommend;

import android.os.Parcel;
import android.os.Parcelable;

public final class AutoValue_ExtraInfoMyArea extends $AutoValue_ExtraInfoMyArea {
  public static final Parcelable.Creator<AutoValue_ExtraInfoMyArea> CREATOR = new Parcelable.Creator<AutoValue_ExtraInfoMyArea>() {
    @Override
    public AutoValue_ExtraInfoMyArea createFromParcel(Parcel in) {
      // actionType and areaDes are read with no flag, so they must be the first two strings
      // writeToParcel emits; the trailing int decides whether areaTargetUrl is read or set to
      // null.
      return new AutoValue_ExtraInfoMyArea(
          in.readString(),
          in.readString(),
          in.readInt() == 0 ? in.readString() : null
      );
    }

    @Override
    public AutoValue_ExtraInfoMyArea[] newArray(int size) {
      return new AutoValue_ExtraInfoMyArea[size];
    }
  };

  public AutoValue_ExtraInfoMyArea(
      String actionType,
      String areaDes,
      String areaTargetUrl) {
    super(actionType, areaDes, areaTargetUrl);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(getActionType());
    dest.writeString(getAreaDes());
    // A null URL writes 1 and nothing else; a present one writes 0 and then the string.
    if (getAreaTargetUrl() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getAreaTargetUrl());
    }
  }
}
