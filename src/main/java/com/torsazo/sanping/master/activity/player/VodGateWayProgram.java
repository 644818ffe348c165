/*
 * Immutable record of one on-demand program (title, id, replay flag, play URL and cover URL) that
 * Android can pass between components as a Parcelable.
 */
package com.torsazo.sanping.master.activity.player;

import android.os.Parcel;
import android.os.Parcelable;

public class VodGateWayProgram implements Parcelable {
    public final String title;
    public final String id;
    public final boolean replay;
    public final String url;
    public final String coverUrl;
    public VodGateWayProgram(String title, String id, boolean replay, String url, String coverUrl) {
        this.title = title;
        this.id = id;
        this.replay = replay;
        this.url = url;
        this.coverUrl = coverUrl;
    }
    /**
     * Reads the fields in exactly the order writeToParcel writes them, so reordering either side
     * shifts every later value; replay comes back true for any nonzero byte.
     */
    public VodGateWayProgram(Parcel in) {
        title = in.readString();
        id = in.readString();
        replay = in.readByte() != 0;
        url = in.readString();
        coverUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(id);
        dest.writeByte((byte) (replay ? 1 : 0));
        dest.writeString(url);
        dest.writeString(coverUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this factory to rebuild single instances and arrays when unparcelling; it
     * delegates to the Parcel constructor.
     */
    public static final Creator<VodGateWayProgram> CREATOR = new Creator<VodGateWayProgram>() {
        @Override
        public VodGateWayProgram createFromParcel(Parcel in) {
            return new VodGateWayProgram(in);
        }

        @Override
        public VodGateWayProgram[] newArray(int size) {
            return new VodGateWayProgram[size];
        }
    };
}
