/*
 * Holds a balance and its currency as strings and passes both through a Parcel, balance first; the
 * Parcel constructor, reached through CREATOR, reads them back in that order.
 */
package com.dalsanex.dvt4.logic.portal.pay.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

public class BeanPayBalanceSX extends BaseBean {
    /**
     * Kept as text. This class neither parses nor formats the amount, so its precision is whatever
     * the source supplied.
     */
    public String balance;
    public String currency;

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(balance);
        dest.writeString(currency);
    }

    public static final Parcelable.Creator<BeanPayBalanceSX> CREATOR = new Parcelable.Creator<BeanPayBalanceSX>(){

        @Override
        public BeanPayBalanceSX createFromParcel(Parcel source) {
            return new BeanPayBalanceSX(source);
        }

        @Override
        public BeanPayBalanceSX[] newArray(int size) {
            return new BeanPayBalanceSX[size];
        }

    };

    public BeanPayBalanceSX() {
    }

    public BeanPayBalanceSX(Parcel source) {
        balance = source.readString();
        currency = source.readString();
    }


}
