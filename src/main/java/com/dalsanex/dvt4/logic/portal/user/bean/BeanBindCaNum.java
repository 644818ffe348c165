/*
 * Wraps a single CA number string so it can be passed through an Android Parcel, written and read
 * as one string.
 */
package com.dalsanex.dvt4.logic.portal.user.bean;

import android.os.Parcel;

import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

public class BeanBindCaNum extends BaseBean{
    /*
     * CA编号
     */
    public String caNum;

    public BeanBindCaNum() {
    }

    public BeanBindCaNum(Parcel in) {
        caNum = in.readString();
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This one string is the whole payload; a null caNum is sent as null and read back as
        // null.
        dest.writeString(caNum);
    }

    public static final Creator<BeanBindCaNum> CREATOR = new Creator<BeanBindCaNum>() {
        @Override
        public BeanBindCaNum createFromParcel(Parcel in) {
            return new BeanBindCaNum(in);
        }

        @Override
        public BeanBindCaNum[] newArray(int size) {
            return new BeanBindCaNum[size];
        }
    };
}
