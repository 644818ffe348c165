/*
 * Carries a list of RecommendContent items and a column-size string through an Android Parcel,
 * list first and string second, with no presence flags.
 */
package com.torsazo.omc.data.bean.recommend;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class AutoValue_RecommendContentList extends $AutoValue_RecommendContentList {
  public static final Parcelable.Creator<AutoValue_RecommendContentList> CREATOR = new Parcelable.Creator<AutoValue_RecommendContentList>() {
    @Override
    public AutoValue_RecommendContentList createFromParcel(Parcel in) {
      // Argument order here must match writeToParcel: the list is read before columnSize, and the
      // class loader of RecommendContentList resolves the elements' types.
      return new AutoValue_RecommendContentList(
          in.readArrayList(RecommendContentList.class.getClassLoader()),
          in.readString()
      );
    }

    @Override
    public AutoValue_RecommendContentList[] newArray(int size) {
      return new AutoValue_RecommendContentList[size];
    }
  };

  public AutoValue_RecommendContentList(
      List<RecommendContent> items,
      String columnSize) {
    super(items, columnSize);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeList(getItems());
    dest.writeString(getColumnSize());
  }
}
