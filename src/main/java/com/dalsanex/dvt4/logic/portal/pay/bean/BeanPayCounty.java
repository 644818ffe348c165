/*
 * Holds a single county name, the leaf of the province, city and county data, and moves it through
 * a Parcel as one string.
 */
package com.dalsanex.dvt4.logic.portal.pay.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

public class BeanPayCounty extends BaseBean {
    public String countyName;

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(countyName);
    }

    /**
     * Android uses this when BeanPayCity reads its county list back, as well as for direct
     * unparcelling.
     */
    public static final Parcelable.Creator<BeanPayCounty> CREATOR = new Parcelable.Creator<BeanPayCounty>(){

        @Override
        public BeanPayCounty createFromParcel(Parcel source) {
            return new BeanPayCounty(source);
        }

        @Override
        public BeanPayCounty[] newArray(int size) {
            return new BeanPayCounty[size];
        }

    };

    public BeanPayCounty() {
    }

    public BeanPayCounty(Parcel source) {
        // Reads the one string that writeToParcel wrote; a null stays null.
        this.countyName = source.readString();
    }

}
