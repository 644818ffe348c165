package com.torsazo.omc.data.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

public final class AutoValue_Good extends $AutoValue_Good {
  public static final Parcelable.Creator<AutoValue_Good> CREATOR = new Parcelable.Creator<AutoValue_Good>() {
    @Override
    public AutoValue_Good createFromParcel(Parcel in) {
      // Reads the properties in the order writeToParcel writes them.
      return new AutoValue_Good(
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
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
    public AutoValue_Good[] newArray(int size) {
      return new AutoValue_Good[size];
    }
  };

  public AutoValue_Good(
      String goodsID,
      String goodsCode,
      String goodsName,
      String goodsPrice,
      String goodsDes,
      String goodsGrade,
      String goodsImageUrl,
      String contentType,
      String contentID,
      String goodsDuration,
      String contentName) {
    super(goodsID, goodsCode, goodsName, goodsPrice, goodsDes, goodsGrade, goodsImageUrl, contentType, contentID, goodsDuration, contentName);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    if (getGoodsID() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getGoodsID());
    }
    if (getGoodsCode() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getGoodsCode());
    }
    if (getGoodsName() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getGoodsName());
    }
    if (getGoodsPrice() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getGoodsPrice());
    }
    if (getGoodsDes() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getGoodsDes());
    }
    if (getGoodsGrade() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getGoodsGrade());
    }
    if (getGoodsImageUrl() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getGoodsImageUrl());
    }
    if (getContentType() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getContentType());
    }
    if (getContentID() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getContentID());
    }
    if (getGoodsDuration() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getGoodsDuration());
    }
    if (getContentName() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getContentName());
    }
  }
}
