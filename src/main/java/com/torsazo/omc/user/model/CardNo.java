/*
 * Parcelable pair of card number and user number, either of which may be null. writeToParcel
 * writes cardNo and then userNo, and the Parcel constructor reads them back in the same order;
 * changing one order without the other swaps the fields.
 */
package com.torsazo.omc.user.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CardNo implements Parcelable {

    public final String cardNo;
    public final String userNo;

    public CardNo(String cardNo, String userNo) {
        this.cardNo = cardNo;
        this.userNo = userNo;
    }

    public CardNo(Parcel in) {
        cardNo = in.readString();
        userNo = in.readString();
    }

    public static final Creator<CardNo> CREATOR = new Creator<CardNo>() {
        @Override
        public CardNo createFromParcel(Parcel in) {
            return new CardNo(in);
        }

        @Override
        public CardNo[] newArray(int size) {
            return new CardNo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cardNo);
        dest.writeString(userNo);
    }
}
