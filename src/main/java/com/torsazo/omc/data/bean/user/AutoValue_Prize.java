package com.torsazo.omc.data.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

public final class AutoValue_Prize extends $AutoValue_Prize {
  public static final Parcelable.Creator<AutoValue_Prize> CREATOR = new Parcelable.Creator<AutoValue_Prize>() {
    @Override
    public AutoValue_Prize createFromParcel(Parcel in) {
      // Reads the properties in the order writeToParcel writes them.
      return new AutoValue_Prize(
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null
      );
    }

    @Override
    public AutoValue_Prize[] newArray(int size) {
      return new AutoValue_Prize[size];
    }
  };

  public AutoValue_Prize(
      String needShow,
      String activityID,
      String activityTitle,
      String activityText,
      String activityTargetUrl,
      String activityActionTitle) {
    super(needShow, activityID, activityTitle, activityText, activityTargetUrl, activityActionTitle);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    if (getNeedShow() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getNeedShow());
    }
    if (getActivityID() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getActivityID());
    }
    if (getActivityTitle() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getActivityTitle());
    }
    if (getActivityText() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getActivityText());
    }
    if (getActivityTargetUrl() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getActivityTargetUrl());
    }
    if (getActivityActionTitle() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getActivityActionTitle());
    }
  }
}
