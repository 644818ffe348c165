/*
 * Holds a code and a display name and moves them through an Android Parcel. writeToParcel writes
 * code then name, and the Parcel constructor reads them back in that same order.
 */
package com.dalsanex.dvt4.logic.xa.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

public class BeanVIPCode extends BaseBean {

    public String code;
    public String name;

    public BeanVIPCode(){}

    /**
     * The reads must stay in write order, or code and name would come back swapped.
     */
    public BeanVIPCode(Parcel in) {
        code = in.readString();
        name = in.readString();
    }

    public static final Parcelable.Creator<BeanVIPCode> CREATOR = new Parcelable.Creator<BeanVIPCode>() {
        @Override
        public BeanVIPCode createFromParcel(Parcel in) {
            return new BeanVIPCode(in);
        }

        @Override
        public BeanVIPCode[] newArray(int size) {
            return new BeanVIPCode[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }
}
