/*
 * Holds a city name and its counties and moves both through a Parcel, name first and then the
 * county list. It sits between BeanPayLocation and BeanPayCounty in the province, city and county
 * hierarchy.
 */
package com.dalsanex.dvt4.logic.portal.pay.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

import java.util.ArrayList;

public class BeanPayCity extends BaseBean {
    public String cityName;
    public ArrayList<BeanPayCounty> counties;

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cityName);
        dest.writeList(counties);
    }

    public static final Parcelable.Creator<BeanPayCity> CREATOR = new Parcelable.Creator<BeanPayCity>(){

        @Override
        public BeanPayCity createFromParcel(Parcel source) {
            return new BeanPayCity(source);
        }

        @Override
        public BeanPayCity[] newArray(int size) {
            return new BeanPayCity[size];
        }

    };

    public BeanPayCity() {
    }

    public BeanPayCity(Parcel source) {
        this.cityName = source.readString();
        // Counties are rebuilt with the BeanPayCounty class loader, and a list written as null
        // comes back null.
        this.counties = source.readArrayList(BeanPayCounty.class.getClassLoader());
    }
}
