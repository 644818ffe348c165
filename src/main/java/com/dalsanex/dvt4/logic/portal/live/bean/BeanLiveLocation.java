/*
 * Holds a location as three strings (latitude, longitude, address) and moves it through a Parcel;
 * CREATOR hands the Parcel to the constructor, which reads the strings back.
 */
package com.dalsanex.dvt4.logic.portal.live.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

public class BeanLiveLocation extends BaseBean {
    /**
     * Coordinates are kept as text and never parsed here, so whatever format the source sends
     * passes through unchanged.
     */
    public String latitude;
    public String longitude;
    public String address;

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    /**
     * Latitude, longitude and address are written. The constructor below must read exactly these three,
     * in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeString(address);
    }

    public static final Parcelable.Creator<BeanLiveLocation> CREATOR = new Parcelable.Creator<BeanLiveLocation>(){

        @Override
        public BeanLiveLocation createFromParcel(Parcel source) {
            return new BeanLiveLocation(source);
        }

        @Override
        public BeanLiveLocation[] newArray(int size) {
            return new BeanLiveLocation[size];
        }

    };

    public BeanLiveLocation() {
    }

    /**
     * Reads in the order that writeToParcel writes, so a new field has to be appended to both.
     */
    public BeanLiveLocation(Parcel source) {
        latitude = source.readString();
        longitude = source.readString();
        address = source.readString();
    }
}
