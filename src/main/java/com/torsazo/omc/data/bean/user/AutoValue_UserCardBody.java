/*
 * Makes the user card body Parcelable: writeToParcel flattens the five strings and the cardUsers
 * list, and CREATOR rebuilds an instance by reading them back in the same sequence, so adding or
 * reordering a property means changing both sides together.
 */
package com.torsazo.omc.data.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class AutoValue_UserCardBody extends $AutoValue_UserCardBody {

  public static final Parcelable.Creator<AutoValue_UserCardBody> CREATOR = new Parcelable.Creator<AutoValue_UserCardBody>() {
    @Override
    public AutoValue_UserCardBody createFromParcel(Parcel in) {
        // Arguments are evaluated left to right to match the write order: card, userId, captcha,
        // phoneNumber and delFlg, then the list, which is read with the UserCardBody class loader.
        return new AutoValue_UserCardBody(
          in.readString(),
          in.readString(),
          in.readString(),
          in.readString(),
          in.readString(),
          in.readArrayList(UserCardBody.class.getClassLoader())
        );
      }

    @Override
    public AutoValue_UserCardBody[] newArray(int size) {
      return new AutoValue_UserCardBody[size];
    }
  };

  public AutoValue_UserCardBody(
      String card,
      String userId,
      String captcha,
      String phoneNumber,
      String delFlg,
      List<CardUser> cardUsers) {
    super(card, userId, captcha, phoneNumber, delFlg, cardUsers);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    parcel.writeString(card());
    parcel.writeString(userId());
    parcel.writeString(captcha());
    parcel.writeString(phoneNumber());
    parcel.writeString(delFlg());
    parcel.writeList(cardUsers());
  }
}
