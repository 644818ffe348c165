/*
 * Wraps a single channel id string for passing through a Parcel; CREATOR calls the Parcel
 * constructor, which reads back the one string that writeToParcel wrote.
 */
package com.dalsanex.dvt4.logic.portal.live.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

public class BeanLimitingChannelId extends BaseBean {
    public String channelId;


    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(channelId);
    }

    /**
     * Android finds this factory by the field name CREATOR when unparcelling, so the name has to
     * stay as it is.
     */
    public static final Parcelable.Creator<BeanLimitingChannelId> CREATOR = new Parcelable.Creator<BeanLimitingChannelId>(){

        @Override
        public BeanLimitingChannelId createFromParcel(Parcel source) {
            return new BeanLimitingChannelId(source);
        }

        @Override
        public BeanLimitingChannelId[] newArray(int size) {
            return new BeanLimitingChannelId[size];
        }

    };

    public BeanLimitingChannelId() {
    }

    public BeanLimitingChannelId(Parcel source) {
        // A null id written by writeToParcel is read back as null.
        channelId = source.readString();
    }
}
