/*
 * Top level of the province, city and county data: a province name and code plus its cities. They
 * are parcelled in the order name, code, city list, and the Parcel constructor reads them back in
 * that same order.
 */
package com.dalsanex.dvt4.logic.portal.pay.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

import java.util.ArrayList;

public class BeanPayLocation extends BaseBean {
    public String provinceName;
    public String provinceCode;
    public ArrayList<BeanPayCity> cities;

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(provinceName);
        dest.writeString(provinceCode);
        // Each city is written through its own writeToParcel, which in turn writes its counties,
        // so the whole tree goes into the Parcel in one call.
        dest.writeList(cities);
    }

    public static final Parcelable.Creator<BeanPayLocation> CREATOR = new Parcelable.Creator<BeanPayLocation>(){

        @Override
        public BeanPayLocation createFromParcel(Parcel source) {
            return new BeanPayLocation(source);
        }

        @Override
        public BeanPayLocation[] newArray(int size) {
            return new BeanPayLocation[size];
        }

    };

    public BeanPayLocation() {
    }

    public BeanPayLocation(Parcel source) {
        this.provinceName = source.readString();
        this.provinceCode = source.readString();
        this.cities = source.readArrayList(BeanPayCity.class.getClassLoader());
    }
}
