/*
 * Groups a title with a list of points detail entries and moves both through a Parcel. The title
 * goes first, then the list, and the Parcel constructor, reached through CREATOR, reads them back
 * in the same order.
 */
package com.dalsanex.dvt4.logic.portal.pay.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

import java.util.ArrayList;

public class BeanAccountPointsHis extends BaseBean {
    public String title;
    public ArrayList<BeanAccountPointsDetail> details;

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        // writeList stores each element together with its type, so every entry is written through
        // its own writeToParcel; a null list is written as a null marker.
        dest.writeList(details);
    }

    public static final Parcelable.Creator<BeanAccountPointsHis> CREATOR = new Parcelable.Creator<BeanAccountPointsHis>(){

        @Override
        public BeanAccountPointsHis createFromParcel(Parcel source) {
            return new BeanAccountPointsHis(source);
        }

        @Override
        public BeanAccountPointsHis[] newArray(int size) {
            return new BeanAccountPointsHis[size];
        }

    };

    public BeanAccountPointsHis() {
    }

    public BeanAccountPointsHis(Parcel source) {
        title = source.readString();
        details = source.readArrayList(BeanBankInfo.class.getClassLoader());
    }
}
