package com.torsazo.omc.data.bean.recommend;

import android.os.Parcel;
import android.os.Parcelable;

public final class AutoValue_RecommendCarousel extends $AutoValue_RecommendCarousel {
  public static final Parcelable.Creator<AutoValue_RecommendCarousel> CREATOR = new Parcelable.Creator<AutoValue_RecommendCarousel>() {
    @Override
    public AutoValue_RecommendCarousel createFromParcel(Parcel in) {
      // Reads the properties in the order writeToParcel writes them.
      return new AutoValue_RecommendCarousel(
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
    public AutoValue_RecommendCarousel[] newArray(int size) {
      return new AutoValue_RecommendCarousel[size];
    }
  };

  public AutoValue_RecommendCarousel(
      String carouselId,
      String contentId,
      String contentName,
      String contentType,
      String sortIndex,
      String imageUrl,
      String targetUrl) {
    super(carouselId, contentId, contentName, contentType, sortIndex, imageUrl, targetUrl);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    if (getId() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getId());
    }
    if (getContentID() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getContentID());
    }
    if (getContentName() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getContentName());
    }
    if (getContentType() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getContentType());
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
    if (getTargetUrl() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getTargetUrl());
    }
  }
}
