/*
 * Carries four optional strings (text, background colour, image URL, position) across an Android
 * Parcel. Each is written as an int flag, 0 followed by the string or 1 alone for null, and
 * CREATOR reads the four pairs back in the same order to call the constructor.
 */
package com.torsazo.omc.data.bean.recommend;

import android.os.Parcel;
import android.os.Parcelable;

public final class AutoValue_PosterOverlay extends $AutoValue_PosterOverlay {
  public static final Parcelable.Creator<AutoValue_PosterOverlay> CREATOR = new Parcelable.Creator<AutoValue_PosterOverlay>() {
    @Override
    public AutoValue_PosterOverlay createFromParcel(Parcel in) {
      // Because every field is flagged, an all-null overlay occupies just four ints; reordering
      // these reads without reordering writeToParcel would hand each value to the wrong field.
      return new AutoValue_PosterOverlay(
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null
      );
    }

    @Override
    public AutoValue_PosterOverlay[] newArray(int size) {
      return new AutoValue_PosterOverlay[size];
    }
  };

  public AutoValue_PosterOverlay(
      String overlayText,
      String overlayTextBackgroundColor,
      String overlayImageUrl,
      String overlayPosition) {
    super(overlayText, overlayTextBackgroundColor, overlayImageUrl, overlayPosition);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    if (getOverlayText() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getOverlayText());
    }
    if (getOverlayTextBackgroundColor() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getOverlayTextBackgroundColor());
    }
    if (getOverlayImageUrl() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getOverlayImageUrl());
    }
    // Example: text "HD" and the other three null write 0, "HD", 1, 1, 1.
    if (getOverlayPosition() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(getOverlayPosition());
    }
  }
}
