/*
 * Parcels a card content value as contentSize, an optional showMessage and the contents list, and
 * CREATOR rebuilds it by reading them back in the same order.
 */
package com.torsazo.omc.data.bean.recommend;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class AutoValue_CardContent extends $AutoValue_CardContent {

    public AutoValue_CardContent(
            String contentSize,
            String showMessage,
            List<Content> contents) {
        super(contentSize, showMessage, contents);
    }

    public static final Parcelable.Creator<AutoValue_CardContent> CREATOR = new Parcelable.Creator<AutoValue_CardContent>() {
        @Override
        public AutoValue_CardContent createFromParcel(Parcel in) {

            return new AutoValue_CardContent(
                    in.readString(),
                    in.readInt() == 0 ? in.readString() : null,
                    in.readArrayList(CardContent.class.getClassLoader())
            );
        }

        @Override
        public AutoValue_CardContent[] newArray(int size) {
            return new AutoValue_CardContent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getContentSize());
        // Writes 1 and nothing more when showMessage is null, or 0 followed by the string, so the
        // reader consumes exactly one or two entries for this field.
        if (getShowMessage() == null)
            dest.writeInt(1);
        else {
            dest.writeInt(0);
            dest.writeString(getShowMessage());
        }
        dest.writeList(getContents());
    }
}
