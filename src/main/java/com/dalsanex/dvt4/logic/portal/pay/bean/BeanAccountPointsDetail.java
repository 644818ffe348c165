/*
 * Records one points entry (time, points, remark) as strings and passes it through a Parcel by way
 * of CREATOR and the Parcel constructor.
 */
package com.dalsanex.dvt4.logic.portal.pay.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

public class BeanAccountPointsDetail extends BaseBean {
    public String time;
    /**
     * Points are kept as a string, not a number, so this class does no arithmetic or parsing on
     * them.
     */
    public String points;
    public String remark;

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes time first and then points; the Parcel constructor reads the same two values in
        // the same order.
        dest.writeString(time);
        dest.writeString(points);
    }

    public static final Parcelable.Creator<BeanAccountPointsDetail> CREATOR = new Parcelable.Creator<BeanAccountPointsDetail>(){

        @Override
        public BeanAccountPointsDetail createFromParcel(Parcel source) {
            return new BeanAccountPointsDetail(source);
        }

        @Override
        public BeanAccountPointsDetail[] newArray(int size) {
            return new BeanAccountPointsDetail[size];
        }

    };

    public BeanAccountPointsDetail() {
    }

    public BeanAccountPointsDetail(Parcel source) {
        time = source.readString();
        points = source.readString();
    }
}
