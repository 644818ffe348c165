/*
 * Flattens an eight-string value into an Android Parcel and restores it via CREATOR. The first
 * five strings are written bare in constructor order; nav, showType and targetUrl follow, each
 * with a leading int flag that is 0 when a value follows and 1 when it is null.
 */
package com.torsazo.omc.data.bean.recommend;

import android.os.Parcel;
import android.os.Parcelable;

public final class AutoValue_HomeColumn extends $AutoValue_HomeColumn {
  public static final Parcelable.Creator<AutoValue_HomeColumn> CREATOR = new Parcelable.Creator<AutoValue_HomeColumn>() {
    @Override
    public AutoValue_HomeColumn createFromParcel(Parcel in) {
      // The five plain readString calls must precede the three flagged reads, exactly as
      // writeToParcel emits them; a new field needs its write and read at the same position in
      // both methods and in the constructor.
      return new AutoValue_HomeColumn(
          in.readString(),
          in.readString(),
          in.readString(),
          in.readString(),
          in.readString(),
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null
      );
    }

    @Override
    public AutoValue_HomeColumn[] newArray(int size) {
      return new AutoValue_HomeColumn[size];
    }
  };

  public AutoValue_HomeColumn(
      String columnID,
      String columnName,
      String showFlg,
      String columnType,
      String sortIndex,
      String nav,
      String showType,
      String targetUrl) {
    super(columnID, columnName, showFlg, columnType, sortIndex, nav, showType, targetUrl);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(getColumnID());
    dest.writeString(getColumnName());
    dest.writeString(getShowFlg());
    dest.writeString(getColumnType());
    dest.writeString(getSortIndex());
    // Example: nav null and showType "grid" yield 1, 0, "grid"; reading returns null for nav
    // without consuming a string, then "grid".
    if (getNav() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getNav());
    }
    if (getShowType() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getShowType());
    }
    if (getTargetUrl() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getTargetUrl());
    }
  }
}
