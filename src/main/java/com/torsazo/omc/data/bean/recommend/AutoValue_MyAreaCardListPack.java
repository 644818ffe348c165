/*
 * Wraps one MyAreaCardList and sends it through an Android Parcel as a nested Parcelable, written
 * with writeParcelable and restored with readParcelable.
 */
package com.torsazo.omc.data.bean.recommend;

import android.os.Parcel;
import android.os.Parcelable;

public final class AutoValue_MyAreaCardListPack extends $AutoValue_MyAreaCardListPack {
  public static final Parcelable.Creator<AutoValue_MyAreaCardListPack> CREATOR = new Parcelable.Creator<AutoValue_MyAreaCardListPack>() {
    @Override
    public AutoValue_MyAreaCardListPack createFromParcel(Parcel in) {
      // The class loader of MyAreaCardListPack is used to find the nested object's class, and the
      // result is cast back to MyAreaCardList.
      return new AutoValue_MyAreaCardListPack(
          (MyAreaCardList) in.readParcelable(MyAreaCardListPack.class.getClassLoader())
      );
    }

    @Override
    public AutoValue_MyAreaCardListPack[] newArray(int size) {
      return new AutoValue_MyAreaCardListPack[size];
    }
  };

  public AutoValue_MyAreaCardListPack(
      MyAreaCardList mediaAreaList) {
    super(mediaAreaList);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // flags are passed through to the nested write unchanged.
    dest.writeParcelable(getMediaAreaList(), flags);
  }
}
