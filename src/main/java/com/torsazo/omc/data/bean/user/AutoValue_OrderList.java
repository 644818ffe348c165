/*
 * Makes OrderList Parcelable by writing its fourteen values in constructor order and reading them
 * back in that order in CREATOR. The three values the superclass allows to be null are
 * orderPayDate, contentName and expirationTime. Each gets an int flag before it: 1 means null with
 * nothing following, and 0 means the value follows. Dates travel as Serializable and are cast back
 * to Date.
 */
package com.torsazo.omc.data.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public final class AutoValue_OrderList extends $AutoValue_OrderList {

    public static final Parcelable.Creator<AutoValue_OrderList> CREATOR = new Parcelable.Creator<AutoValue_OrderList>() {
        @Override
        public AutoValue_OrderList createFromParcel(Parcel in) {
            // Each flag is read before the value it guards. For a null orderPayDate the parcel
            // holds 1, and the ternary yields null without reading a Date, so the next readString
            // correctly gets orderPayWay.
            return new AutoValue_OrderList(
                    in.readString(),
                    in.readString(),
                    (Date) in.readSerializable(),
                    in.readString(),
                    in.readString(),
                    in.readInt() == 0 ? (Date) in.readSerializable() : null,
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? (Date) in.readSerializable() : null,
                    in.readString()
            );
        }

        @Override
        public AutoValue_OrderList[] newArray(int size) {
            return new AutoValue_OrderList[size];
        }
    };

    public AutoValue_OrderList(
            String orderID,
            String totalPrice,
            Date orderDate,
            String orderStatus,
            String orderDes,
            Date orderPayDate,
            String orderPayWay,
            String goodsName,
            String goodsAmount,
            String goodsDes,
            String goodsDuration,
            String contentName,
            Date expirationTime,
            String expiredDuration) {
        super(orderID, totalPrice, orderDate, orderStatus, orderDes, orderPayDate, orderPayWay, goodsName, goodsAmount, goodsDes, goodsDuration, contentName, expirationTime, expiredDuration);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeString(this.getOrderID());
        dest.writeString(this.getTotalPrice());
        dest.writeSerializable(this.getOrderDate());
        dest.writeString(this.getOrderStatus());
        dest.writeString(this.getOrderDes());
        // The flag is written for null too so reader and writer stay aligned; without it every
        // later read would shift by one slot.
        if (this.getOrderPayDate() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeSerializable(this.getOrderPayDate());
        }
        dest.writeString(this.getOrderPayWay());
        dest.writeString(this.getGoodsName());
        dest.writeString(this.getGoodsAmount());
        dest.writeString(this.getGoodsDes());
        dest.writeString(this.getGoodsDuration());
        if (this.getContentName() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(this.getContentName());
        }
        if (this.getExpirationTime() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeSerializable(this.getExpirationTime());
        }
        // The last value, matched by the final readString in CREATOR.
        dest.writeString(this.getExpiredDuration());
    }

}
