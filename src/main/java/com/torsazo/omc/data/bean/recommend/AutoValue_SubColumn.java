package com.torsazo.omc.data.bean.recommend;

import android.os.Parcel;
import android.os.Parcelable;

public final class AutoValue_SubColumn extends $AutoValue_SubColumn {
  public static final Parcelable.Creator<AutoValue_SubColumn> CREATOR = new Parcelable.Creator<AutoValue_SubColumn>() {
    @Override
    public AutoValue_SubColumn createFromParcel(Parcel in) {
      // Reads the properties in the order writeToParcel writes them.
      return new AutoValue_SubColumn(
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
    public AutoValue_SubColumn[] newArray(int size) {
      return new AutoValue_SubColumn[size];
    }
  };

  public AutoValue_SubColumn(
      String subColumnID,
      String subColumnName,
      String showFlg,
      String subColumnType,
      String sortIndex,
      String imageUrl,
      String selectImageUrl) {
    super(subColumnID, subColumnName, showFlg, subColumnType, sortIndex, imageUrl, selectImageUrl);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    if (getSubColumnID() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getSubColumnID());
    }
    if (getSubColumnName() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getSubColumnName());
    }
    if (getShowFlg() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getShowFlg());
    }
    if (getSubColumnType() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getSubColumnType());
    }
    if (getSortIndex() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getSortIndex());
    }
    if (getImageUrl() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getImageUrl());
    }
    if (getSelectImageUrl() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getSelectImageUrl());
    }
  }
}
