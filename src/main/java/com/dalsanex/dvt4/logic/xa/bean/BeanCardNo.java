/*
 * Moves one card number string through an Android Parcel. The Parcel constructor, CREATOR and
 * writeToParcel together make the round trip, reading back exactly the one string that was
 * written.
 */
package com.dalsanex.dvt4.logic.xa.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

public class BeanCardNo extends BaseBean {
    public String cardNo;

    public BeanCardNo(){}

    /**
     * Reads the single string in the same position writeToParcel wrote it.
     */
    public BeanCardNo(Parcel in) {
        cardNo = in.readString();
    }

    public static final Parcelable.Creator<BeanCardNo> CREATOR = new Parcelable.Creator<BeanCardNo>() {
        @Override
        public BeanCardNo createFromParcel(Parcel in) {
            return new BeanCardNo(in);
        }

        @Override
        public BeanCardNo[] newArray(int size) {
            return new BeanCardNo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cardNo);
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }
}
