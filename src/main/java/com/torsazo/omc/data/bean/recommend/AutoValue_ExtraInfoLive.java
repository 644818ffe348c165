/*
 * Moves an eight-field value object, channel strings, three dates and count strings, across an
 * Android Parcel and back. writeToParcel writes each field in constructor order, and
 * CREATOR.createFromParcel reads them back in that same order to build a new instance through the
 * public constructor, which hands everything to the superclass. Any field may be null: each is
 * preceded by an int flag, 0 when a value follows and 1 when none does. Strings travel with
 * writeString and the three Date values with writeSerializable.
 */
package com.torsazo.omc.data.bean.recommend;

import android.os.Parcel;
import android.os.Parcelable;

public final class AutoValue_ExtraInfoLive extends $AutoValue_ExtraInfoLive {
  public static final Parcelable.Creator<AutoValue_ExtraInfoLive> CREATOR = new Parcelable.Creator<AutoValue_ExtraInfoLive>() {
    @Override
    public AutoValue_ExtraInfoLive createFromParcel(Parcel in) {
      // Each argument reads its flag first; on 0 it consumes the value, on 1 it consumes nothing
      // and passes null. Java evaluates arguments left to right, so this list must stay in the
      // exact order writeToParcel writes, and swapping two lines shifts every later read.
      return new AutoValue_ExtraInfoLive(
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? (java.util.Date) in.readSerializable() : null,
          in.readInt() == 0 ? (java.util.Date) in.readSerializable() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? (java.util.Date) in.readSerializable() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null
      );
    }

    @Override
    public AutoValue_ExtraInfoLive[] newArray(int size) {
      return new AutoValue_ExtraInfoLive[size];
    }
  };

  public AutoValue_ExtraInfoLive(
      String channelID,
      String channelName,
      java.util.Date epgStartTime,
      java.util.Date epgEndTime,
      String likeCount,
      java.util.Date updateTime,
      String duration,
      String viewNumber) {
    super(channelID, channelName, epgStartTime, epgEndTime, likeCount, updateTime, duration, viewNumber);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Example: channelID "c7" and channelName null give the stream 0, "c7", 1, then the start-time
    // flag; the reader sees 0 and takes "c7", then sees 1 and yields null without reading a
    // string.
    if (getChannelID() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getChannelID());
    }
    if (getChannelName() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getChannelName());
    }
    if (getEpgStartTime() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      // Dates are written as Serializable, which is why createFromParcel casts readSerializable
      // back to java.util.Date.
      dest.writeSerializable(getEpgStartTime());
    }
    if (getEpgEndTime() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeSerializable(getEpgEndTime());
    }
    if (getLikeCount() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getLikeCount());
    }
    if (getUpdateTime() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeSerializable(getUpdateTime());
    }
    if (getDuration() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getDuration());
    }
    if (getViewNumber() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getViewNumber());
    }
  }
}
