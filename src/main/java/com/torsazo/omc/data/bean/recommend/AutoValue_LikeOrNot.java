package com.torsazo.omc.data.bean.recommend;

import android.os.Parcel;
import android.os.Parcelable;

public final class AutoValue_LikeOrNot extends $AutoValue_LikeOrNot {
  public static final Parcelable.Creator<AutoValue_LikeOrNot> CREATOR = new Parcelable.Creator<AutoValue_LikeOrNot>() {
    @Override
    public AutoValue_LikeOrNot createFromParcel(Parcel in) {
      // Reads the properties in the order writeToParcel writes them.
      return new AutoValue_LikeOrNot(
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null
      );
    }

    @Override
    public AutoValue_LikeOrNot[] newArray(int size) {
      return new AutoValue_LikeOrNot[size];
    }
  };

  public AutoValue_LikeOrNot(
      String like,
      String notLike,
      String score,
      String isContinue,
      String viewNum) {
    super(like, notLike, score, isContinue, viewNum);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    if (getLike() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getLike());
    }
    if (getNotLike() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getNotLike());
    }
    if (getScore() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getScore());
    }
    if (isContinue() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(isContinue());
    }
    if (getViewNum() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getViewNum());
    }
  }
}
