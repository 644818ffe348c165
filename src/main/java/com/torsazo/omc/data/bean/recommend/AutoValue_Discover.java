package com.torsazo.omc.data.bean.recommend;

import android.os.Parcel;
import android.os.Parcelable;

public final class AutoValue_Discover extends $AutoValue_Discover {
  public static final Parcelable.Creator<AutoValue_Discover> CREATOR = new Parcelable.Creator<AutoValue_Discover>() {
    @Override
    public AutoValue_Discover createFromParcel(Parcel in) {
      // Reads the properties in the order writeToParcel writes them.
      return new AutoValue_Discover(
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null
      );
    }

    @Override
    public AutoValue_Discover[] newArray(int size) {
      return new AutoValue_Discover[size];
    }
  };

  public AutoValue_Discover(
      String contentID,
      String contentName,
      String contentType,
      String sortIndex,
      String imageUrl,
      String targetUrl) {
    super(contentID, contentName, contentType, sortIndex, imageUrl, targetUrl);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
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
