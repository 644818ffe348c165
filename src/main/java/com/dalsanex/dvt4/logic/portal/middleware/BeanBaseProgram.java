/*
 * Bundles a name and an index with three nested parcelables (a program, a channel list and an EPG
 * info list) so they travel together through a Parcel. writeToParcel writes the name, then the
 * index, then the three objects, and the Parcel constructor reads them in exactly that order, each
 * nested object through its own class loader.
 */
package com.dalsanex.dvt4.logic.portal.middleware;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalsanex.dvt4.logic.portal.bean.BaseBean;
import com.dalsanex.dvt4.logic.portal.live.bean.BeanChannelList;
import com.dalsanex.dvt4.logic.portal.live.bean.BeanEPGInfoList;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgram;

public class BeanBaseProgram extends BaseBean {
    public String name;
    public BeanProgram program;
    public BeanChannelList channelList;
    public BeanEPGInfoList epgInfoList;
    /**
     * -1 is the default until a caller sets an index; it is parcelled like any other value.
     */
    public int index = -1;

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(index);
        dest.writeParcelable(program,flags);
        dest.writeParcelable(channelList,flags);
        dest.writeParcelable(epgInfoList,flags);
    }

    public static final Parcelable.Creator<BeanBaseProgram> Creator = new Parcelable.Creator<BeanBaseProgram>(){

        @Override
        public BeanBaseProgram createFromParcel(Parcel source) {
            return new  BeanBaseProgram(source);
        }

        @Override
        public BeanBaseProgram[] newArray(int size) {
            return new BeanBaseProgram[size];
        }

    };

    /**
     * Android looks up the field named CREATOR. It refers to the same instance as Creator, so both
     * names yield the same factory.
     */
    public static final Parcelable.Creator<BeanBaseProgram> CREATOR = Creator;

    public BeanBaseProgram() {
        
    }

    public BeanBaseProgram(Parcel source) {
        this.name = source.readString();
        this.index = source.readInt();
        this.program = source.readParcelable(BeanProgram.class.getClassLoader());
        this.channelList = source.readParcelable(BeanChannelList.class.getClassLoader());
        this.epgInfoList = source.readParcelable(BeanEPGInfoList.class.getClassLoader());
    }
}
