/*
 * Moves a value of five strings and a list of ContentImageUrlList items through an Android Parcel,
 * writing and reading them in constructor order. No field carries a presence flag; the strings use
 * writeString and the list uses writeList.
 */
package com.torsazo.omc.data.bean.recommend;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class AutoValue_MyAreaCard extends $AutoValue_MyAreaCard {
  public static final Parcelable.Creator<AutoValue_MyAreaCard> CREATOR = new Parcelable.Creator<AutoValue_MyAreaCard>() {
    @Override
    public AutoValue_MyAreaCard createFromParcel(Parcel in) {
      // The list is read last because writeToParcel writes it last; readArrayList uses
      // MyAreaCard's class loader to resolve the list's element types.
      return new AutoValue_MyAreaCard(
          in.readString(),
          in.readString(),
          in.readString(),
          in.readString(),
          in.readString(),
          in.readArrayList(MyAreaCard.class.getClassLoader())
      );
    }

    @Override
    public AutoValue_MyAreaCard[] newArray(int size) {
      return new AutoValue_MyAreaCard[size];
    }
  };

  public AutoValue_MyAreaCard(
      String areaID,
      String areaName,
      String areaType,
      String areaPosterUrl,
      String areaDes,
      List<ContentImageUrlList> contentImageUrlList) {
    super(areaID, areaName, areaType, areaPosterUrl, areaDes, contentImageUrlList);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(getAreaID());
    dest.writeString(getAreaName());
    dest.writeString(getAreaType());
    dest.writeString(getAreaPosterUrl());
    dest.writeString(getAreaDes());
    dest.writeList(getContentImageUrlList());
  }
}
