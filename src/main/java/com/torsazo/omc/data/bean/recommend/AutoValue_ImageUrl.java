/*
 * Sends a single optional image URL string through an Android Parcel as an int flag, 0 with the
 * string or 1 alone for null, and rebuilds the value from it.
 */
package com.torsazo.omc.data.bean.recommend;

import android.os.Parcel;
import android.os.Parcelable;

public final class AutoValue_ImageUrl extends $AutoValue_ImageUrl {
  public static final Parcelable.Creator<AutoValue_ImageUrl> CREATOR = new Parcelable.Creator<AutoValue_ImageUrl>() {
    @Override
    public AutoValue_ImageUrl createFromParcel(Parcel in) {
      // A flag of 0 reads the string; any other value yields null without reading further.
      return new AutoValue_ImageUrl(
          in.readInt() == 0 ? in.readString() : null
      );
    }

    @Override
    public AutoValue_ImageUrl[] newArray(int size) {
      return new AutoValue_ImageUrl[size];
    }
  };

  public AutoValue_ImageUrl(
      String imageUrl) {
    super(imageUrl);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    if (getImageUrl() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getImageUrl());
    }
  }
}
