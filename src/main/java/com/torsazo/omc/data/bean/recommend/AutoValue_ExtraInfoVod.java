/*
 * Moves an eight-field value, a Date, a view-number string, a list of PosterOverlay items and five
 * optional strings, through an Android Parcel. writeToParcel and createFromParcel walk the fields
 * in the same order, which matches the constructor's parameter order. Optional fields are guarded
 * by an int flag: 0 followed by the value, or 1 alone for null. viewNumber and the overlay list
 * are written unflagged.
 */
package com.torsazo.omc.data.bean.recommend;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class AutoValue_ExtraInfoVod extends $AutoValue_ExtraInfoVod {
  public static final Parcelable.Creator<AutoValue_ExtraInfoVod> CREATOR = new Parcelable.Creator<AutoValue_ExtraInfoVod>() {
    @Override
    public AutoValue_ExtraInfoVod createFromParcel(Parcel in) {
      // The overlay list is read with readArrayList using the ExtraInfoVod class loader, which the
      // Parcel uses to locate the classes of the list's elements; the resulting list is passed in
      // as posterOverlay.
      return new AutoValue_ExtraInfoVod(
          in.readInt() == 0 ? (java.util.Date) in.readSerializable() : null,
          in.readString(),
          in.readArrayList(ExtraInfoVod.class.getClassLoader()),
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null
      );
    }

    @Override
    public AutoValue_ExtraInfoVod[] newArray(int size) {
      return new AutoValue_ExtraInfoVod[size];
    }
  };

  public AutoValue_ExtraInfoVod(
      java.util.Date updateTime,
      String viewNumber,
      List<PosterOverlay> posterOverlay,
      String likeCount,
      String duration,
      String subTitle,
      String recommendLabelID,
      String recommendLabel) {
    super(updateTime, viewNumber, posterOverlay, likeCount, duration, subTitle, recommendLabelID, recommendLabel);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    if (getUpdateTime() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeSerializable(getUpdateTime());
    }
    dest.writeString(getViewNumber());
    // writeList stores each element with a type tag so readArrayList can rebuild it; this call
    // must stay between viewNumber and the likeCount flag to match the reader.
    dest.writeList(getPosterOverlay());
    if (getLikeCount() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getLikeCount());
    }
    if (getDuration() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getDuration());
    }
    if (getSubTitle() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getSubTitle());
    }
    // Example: recommendLabelID null and recommendLabel "New" append 1, 0, "New"; on read the
    // first flag yields null and the second pulls "New".
    if (getRecommendLabelID() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getRecommendLabelID());
    }
    if (getRecommendLabel() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getRecommendLabel());
    }
  }
}
