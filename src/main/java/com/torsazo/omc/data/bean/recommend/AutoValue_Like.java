/*
 * Wraps one LikeOrNot value and passes it through an Android Parcel as a nested Parcelable.
 */
package com.torsazo.omc.data.bean.recommend;

import android.os.Parcel;
import android.os.Parcelable;

public final class AutoValue_Like extends $AutoValue_Like {
  public static final Parcelable.Creator<AutoValue_Like> CREATOR = new Parcelable.Creator<AutoValue_Like>() {
    @Override
    public AutoValue_Like createFromParcel(Parcel in) {
      // readParcelable needs a class loader to find the nested object's class; the one that loaded
      // Like is used, and the result is cast to LikeOrNot.
      return new AutoValue_Like(
          (LikeOrNot) in.readParcelable(Like.class.getClassLoader())
      );
    }

    @Override
    public AutoValue_Like[] newArray(int size) {
      return new AutoValue_Like[size];
    }
  };

  public AutoValue_Like(
      LikeOrNot likeOrNot) {
    super(likeOrNot);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The incoming flags are forwarded so the nested value is written under the same flags.
    dest.writeParcelable(getLikeOrNot(), flags);
  }
}
