/*
 * Parcels a content item as four strings, then the image URL list via writeList, then the
 * ExtraInfo via writeParcelable, and CREATOR reads them back in the same order. Unlike Card and
 * CardContent, it writes no presence flag. Null strings and a null ExtraInfo are left to Parcel,
 * which records null for both writeString and writeParcelable.
 */
package com.torsazo.omc.data.bean.recommend;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class AutoValue_Content extends $AutoValue_Content {

    public AutoValue_Content(
            String contentID,
            String contentName,
            String contentImageUrl,
            String contentType,
            List<ContentImageUrlList> contentImageUrlList,
            ExtraInfo extraInfo) {
        super(contentID, contentName, contentImageUrl, contentType, contentImageUrlList, extraInfo);
    }

    public static final Parcelable.Creator<AutoValue_Content> CREATOR = new Parcelable.Creator<AutoValue_Content>() {
        @Override
        public AutoValue_Content createFromParcel(Parcel in) {

            return new AutoValue_Content(
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readArrayList(Content.class.getClassLoader()),
                    (ExtraInfo) in.readParcelable(Content.class.getClassLoader())
            );
        }

        @Override
        public AutoValue_Content[] newArray(int size) {
            return new AutoValue_Content[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getContentID());
        dest.writeString(getContentName());
        dest.writeString(getContentImageUrl());
        dest.writeString(getContentType());
        dest.writeList(getContentImageUrlList());
        // The flags are passed through unchanged, so ExtraInfo's own writeToParcel receives the
        // same write flags.
        dest.writeParcelable(getExtraInfo(), flags);
    }
}
