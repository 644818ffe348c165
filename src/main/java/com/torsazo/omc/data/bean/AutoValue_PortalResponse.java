/*
 * Final PortalResponse that adds Parcel support. It writes status, message and data to a Parcel
 * and rebuilds them in the same order through CREATOR.
 */
package com.torsazo.omc.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

public final class AutoValue_PortalResponse<T extends Parcelable> extends $AutoValue_PortalResponse<T> {

  public AutoValue_PortalResponse(
      Integer status,
      String message,
      T data) {
    super(status, message, data);
  }

  public static final Parcelable.Creator<AutoValue_PortalResponse> CREATOR
      = new Parcelable.Creator<AutoValue_PortalResponse>() {
    @Override
    public AutoValue_PortalResponse createFromParcel(Parcel in) {
      // Reads must match the order in writeToParcel: int status, string message, then the data
      // parcelable, loaded with the PortalResponse class loader.
      return new AutoValue_PortalResponse(
        in.readInt(),
        in.readString(),
        in.readParcelable(PortalResponse.class.getClassLoader())
      );
    }
    @Override
    public AutoValue_PortalResponse[] newArray(int size) {
      return new AutoValue_PortalResponse[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // status() is unboxed here; the constructor has already guaranteed it is non-null.
    dest.writeInt(status());
    dest.writeString(message());
    dest.writeParcelable(data(), flags);
  }

}
