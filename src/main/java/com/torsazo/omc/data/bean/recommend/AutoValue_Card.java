/*
 * Makes the card value Parcelable by writing its eight getters to a Parcel and rebuilding it
 * through CREATOR with the same sequence of reads. writeToParcel and createFromParcel must stay in
 * lockstep: six strings, then the contents list, then a presence flag for showChangePageFlg.
 * describeContents returns 0.
 */
package com.torsazo.omc.data.bean.recommend;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class AutoValue_Card extends $AutoValue_Card {
    public AutoValue_Card(
            String id,
            String title,
            String type,
            String style,
            String sort,
            String contentSize,
            List<Content> contents,
            String showChangePageFlg) {
        super(id, title, type, style, sort, contentSize, contents, showChangePageFlg);
    }

    public static final Parcelable.Creator<AutoValue_Card> CREATOR = new Parcelable.Creator<AutoValue_Card>() {
        @Override
        public AutoValue_Card createFromParcel(Parcel in) {
            return new AutoValue_Card(
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readArrayList(Card.class.getClassLoader()),
                    in.readInt() == 0 ? in.readString() : null
            );
        }

        @Override
        public AutoValue_Card[] newArray(int size) {
            return new AutoValue_Card[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getId());
        dest.writeString(getTitle());
        dest.writeString(getType());
        dest.writeString(getStyle());
        dest.writeString(getSort());
        dest.writeString(getContentSize());
        dest.writeList(getContents());
        // Only showChangePageFlg gets a presence marker: 1 when it is absent, or 0 followed by the
        // string when it is present, matching the read side's test for 0.
        if (getShowChangePageFlg() == null)
            dest.writeInt(1);
        else {
            dest.writeInt(0);
            dest.writeString(getShowChangePageFlg());
        }

    }
}
