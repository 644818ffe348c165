/*
 * Wraps one list of MyAreaCard values and carries it across an Android Parcel with writeList and
 * readArrayList.
 */
package com.torsazo.omc.data.bean.recommend;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class AutoValue_MyAreaCardList extends $AutoValue_MyAreaCardList {
  public static final Parcelable.Creator<AutoValue_MyAreaCardList> CREATOR = new Parcelable.Creator<AutoValue_MyAreaCardList>() {
    @Override
    public AutoValue_MyAreaCardList createFromParcel(Parcel in) {
      // readArrayList rebuilds each element from its stored type tag, locating classes through the
      // loader of MyAreaCardList.
      return new AutoValue_MyAreaCardList(
          in.readArrayList(MyAreaCardList.class.getClassLoader())
      );
    }

    @Override
    public AutoValue_MyAreaCardList[] newArray(int size) {
      return new AutoValue_MyAreaCardList[size];
    }
  };

  public AutoValue_MyAreaCardList(
      List<MyAreaCard> mediaAreaList) {
    super(mediaAreaList);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeList(getMediaAreaList());
  }
}
