package com.torsazo.omc.data.bean.user;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public final class AutoValue_BoundCardResponse extends $AutoValue_BoundCardResponse {
  public static final Parcelable.Creator<AutoValue_BoundCardResponse> CREATOR = new Parcelable.Creator<AutoValue_BoundCardResponse>() {
    @Override
    public AutoValue_BoundCardResponse createFromParcel(Parcel in) {
      // Reads the properties in the order writeToParcel writes them.
      return new AutoValue_BoundCardResponse(
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          (List<CardUser>) in.readArrayList(BoundCardResponse.class.getClassLoader())
      );
    }

    @Override
    public AutoValue_BoundCardResponse[] newArray(int size) {
      return new AutoValue_BoundCardResponse[size];
    }
  };

  public AutoValue_BoundCardResponse(
      String phoneNumber,
      String message,
      List<CardUser> cardUserList) {
    super(phoneNumber, message, cardUserList);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    if (phoneNumber() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(phoneNumber());
    }
    if (message() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(message());
    }
    dest.writeList(cardUser());
  }
}
