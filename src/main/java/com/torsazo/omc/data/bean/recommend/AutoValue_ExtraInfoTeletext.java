/*
 * Serialises a four-field value, a date and three strings, into an Android Parcel and rebuilds it
 * in the same order. updateTime, targetUrl and likeCount each carry a leading flag (0 means a
 * value follows, 1 means null), while viewNumber is written directly with writeString.
 */
package com.torsazo.omc.data.bean.recommend;

import android.os.Parcel;
import android.os.Parcelable;

public final class AutoValue_ExtraInfoTeletext extends $AutoValue_ExtraInfoTeletext {
  public static final Parcelable.Creator<AutoValue_ExtraInfoTeletext> CREATOR = new Parcelable.Creator<AutoValue_ExtraInfoTeletext>() {
    @Override
    public AutoValue_ExtraInfoTeletext createFromParcel(Parcel in) {
      // Reads mirror the write order: flag and Date, bare viewNumber string, then two flagged
      // strings; any difference in order or flagging would misalign every following read.
      return new AutoValue_ExtraInfoTeletext(
          in.readInt() == 0 ? (java.util.Date) in.readSerializable() : null,
          in.readString(),
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null
      );
    }

    @Override
    public AutoValue_ExtraInfoTeletext[] newArray(int size) {
      return new AutoValue_ExtraInfoTeletext[size];
    }
  };

  public AutoValue_ExtraInfoTeletext(
      java.util.Date updateTime,
      String viewNumber,
      String targetUrl,
      String likeCount) {
    super(updateTime, viewNumber, targetUrl, likeCount);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    if (getUpdateTime() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeSerializable(getUpdateTime());
    }
    // viewNumber is the only field here written without a flag, so a null value is left to
    // writeString and readString themselves.
    dest.writeString(getViewNumber());
    if (getTargetUrl() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getTargetUrl());
    }
    if (getLikeCount() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getLikeCount());
    }
  }

}
