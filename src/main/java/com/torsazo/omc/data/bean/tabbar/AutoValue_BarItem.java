package com.torsazo.omc.data.bean.tabbar;

import android.os.Parcel;
import android.os.Parcelable;

public final class AutoValue_BarItem extends $AutoValue_BarItem {
  public static final Parcelable.Creator<AutoValue_BarItem> CREATOR = new Parcelable.Creator<AutoValue_BarItem>() {
    @Override
    public AutoValue_BarItem createFromParcel(Parcel in) {
      // Reads the properties in the order writeToParcel writes them.
      return new AutoValue_BarItem(
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null
      );
    }

    @Override
    public AutoValue_BarItem[] newArray(int size) {
      return new AutoValue_BarItem[size];
    }
  };

  public AutoValue_BarItem(
      String barItemTitle,
      String barItemNormalImageUrl,
      String barItemSelectedImageUrl,
      String barItemIndex,
      String disableMsg,
      String enable) {
    super(barItemTitle, barItemNormalImageUrl, barItemSelectedImageUrl, barItemIndex, disableMsg, enable);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    if (getBarItemTitle() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getBarItemTitle());
    }
    if (getBarItemNormalImageUrl() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getBarItemNormalImageUrl());
    }
    if (getBarItemSelectedImageUrl() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getBarItemSelectedImageUrl());
    }
    if (getBarItemIndex() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getBarItemIndex());
    }
    if (getDisableMsg() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getDisableMsg());
    }
    if (getEnable() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getEnable());
    }
  }
}
