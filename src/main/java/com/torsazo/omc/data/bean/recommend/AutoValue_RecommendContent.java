/*
 * Moves a thirteen-field value, strings, three Dates and a list of ImageUrl items, through an
 * Android Parcel. writeToParcel emits the fields in constructor order and createFromParcel reads
 * them back in that same order before calling the constructor. The three dates, contentType and
 * targetUrl each carry an int flag (0 means a value follows, 1 means null); the other strings and
 * the list go out bare. The first string written comes from getId() and is read back as the
 * constructor's first argument, contentKey.
 */
package com.torsazo.omc.data.bean.recommend;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class AutoValue_RecommendContent extends $AutoValue_RecommendContent {
  public static final Parcelable.Creator<AutoValue_RecommendContent> CREATOR = new Parcelable.Creator<AutoValue_RecommendContent>() {
    @Override
    public AutoValue_RecommendContent createFromParcel(Parcel in) {
      // Layout read here: four bare strings, two flagged Dates, three bare strings, a flagged
      // Date, two flagged strings, then the list; writeToParcel must keep exactly this sequence.
      return new AutoValue_RecommendContent(
          in.readString(),
          in.readString(),
          in.readString(),
          in.readString(),
          in.readInt() == 0 ? (java.util.Date) in.readSerializable() : null,
          in.readInt() == 0 ? (java.util.Date) in.readSerializable() : null,
          in.readString(),
          in.readString(),
          in.readString(),
          in.readInt() == 0 ? (java.util.Date) in.readSerializable() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readArrayList(RecommendContent.class.getClassLoader())
      );
    }

    @Override
    public AutoValue_RecommendContent[] newArray(int size) {
      return new AutoValue_RecommendContent[size];
    }
  };

  public AutoValue_RecommendContent(
      String contentKey,
      String contentID,
      String channelID,
      String channelName,
      java.util.Date epgStartTime,
      java.util.Date epgEndTime,
      String contentName,
      String contentDes,
      String peopleCount,
      java.util.Date updateTime,
      String contentType,
      String targetUrl,
      List<ImageUrl> imageUrlList) {
    super(contentKey, contentID, channelID, channelName, epgStartTime, epgEndTime, contentName, contentDes, peopleCount, updateTime, contentType, targetUrl, imageUrlList);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(getId());
    dest.writeString(getContentID());
    dest.writeString(getChannelID());
    dest.writeString(getChannelName());
    // Example: epgStartTime set and epgEndTime null write 0, the Date, then 1; the reader
    // deserialises the first and returns null for the second.
    if (getEpgStartTime() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeSerializable(getEpgStartTime());
    }
    if (getEpgEndTime() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeSerializable(getEpgEndTime());
    }
    dest.writeString(getContentName());
    dest.writeString(getContentDes());
    dest.writeString(getPeopleCount());
    if (getUpdateTime() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeSerializable(getUpdateTime());
    }
    if (getContentType() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getContentType());
    }
    if (getTargetUrl() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getTargetUrl());
    }
    // The image list goes last and unflagged; readArrayList restores its elements using
    // RecommendContent's class loader.
    dest.writeList(getImageUrlList());
  }
}
