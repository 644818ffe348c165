/*
 * Ties a card type code to the banks listed under it, and carries both through a Parcel in the
 * order type code, bank list.
 */
package com.dalsanex.dvt4.logic.portal.pay.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

import java.util.ArrayList;

public class BeanBankCardTypeInfo extends BaseBean {
    public String typeCode;
    /**
     * BeanOrderInfo searches this list by bankCode or bankName after it has matched typeCode.
     */
    public ArrayList<BeanBankInfo> banks;

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(typeCode);
        dest.writeList(banks);
    }

    public static final Parcelable.Creator<BeanBankCardTypeInfo> CREATOR = new Parcelable.Creator<BeanBankCardTypeInfo>() {

        @Override
        public BeanBankCardTypeInfo createFromParcel(Parcel source) {
            return new BeanBankCardTypeInfo(source);
        }

        @Override
        public BeanBankCardTypeInfo[] newArray(int size) {
            return new BeanBankCardTypeInfo[size];
        }

    };

    public BeanBankCardTypeInfo() {
    }

    public BeanBankCardTypeInfo(Parcel source) {
        typeCode = source.readString();
        // Elements are rebuilt with the BeanBankInfo class loader, and a list written as null
        // comes back null.
        banks = source.readArrayList(BeanBankInfo.class.getClassLoader());
    }
}
