/*
 * Pairs a bank code with its display name and passes both through a Parcel, code first and then
 * name.
 */
package com.dalsanex.dvt4.logic.portal.pay.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

public class BeanBankInfo extends BaseBean {
    /**
     * Lookups in BeanOrderInfo match on this field or on bankName and return the other one; both
     * are compared with equals, so a match has to be exact and case-sensitive.
     */
    public String bankCode;
    public String bankName;

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bankCode);
        dest.writeString(bankName);
    }

    public static final Parcelable.Creator<BeanBankInfo> CREATOR = new Parcelable.Creator<BeanBankInfo>(){

        @Override
        public BeanBankInfo createFromParcel(Parcel source) {
            return new BeanBankInfo(source);
        }

        @Override
        public BeanBankInfo[] newArray(int size) {
            return new BeanBankInfo[size];
        }

    };

    public BeanBankInfo() {
    }

    public BeanBankInfo(Parcel source) {
        this.bankCode = source.readString();
        this.bankName = source.readString();
    }
}
