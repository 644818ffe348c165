package com.torsazo.omc.data.bean.recommend;

import android.os.Parcel;
import android.os.Parcelable;

public final class AutoValue_ExtraInfoCategory extends $AutoValue_ExtraInfoCategory {
  public static final Parcelable.Creator<AutoValue_ExtraInfoCategory> CREATOR = new Parcelable.Creator<AutoValue_ExtraInfoCategory>() {
    @Override
    public AutoValue_ExtraInfoCategory createFromParcel(Parcel in) {
      // Reads the properties in the order writeToParcel writes them.
      return new AutoValue_ExtraInfoCategory(
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null
      );
    }

    @Override
    public AutoValue_ExtraInfoCategory[] newArray(int size) {
      return new AutoValue_ExtraInfoCategory[size];
    }
  };

  public AutoValue_ExtraInfoCategory(
      String contentSelectedImageUrl,
      String targetUrl,
      String actionType,
      String type) {
    super(contentSelectedImageUrl, targetUrl, actionType, type);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    if (getContentSelectedImageUrl() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getContentSelectedImageUrl());
    }
    if (getTargetUrl() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getTargetUrl());
    }
    if (getAcitonType() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getAcitonType());
    }
    if (getType() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getType());
    }
  }
}
