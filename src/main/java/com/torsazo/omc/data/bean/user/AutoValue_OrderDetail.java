/*
 * Makes OrderDetail Parcelable. writeToParcel writes its eight values in constructor order, and
 * CREATOR reads them back in that same order. Strings use writeString, while the order date
 * travels as a Serializable.
 */
package com.torsazo.omc.data.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public final class AutoValue_OrderDetail extends $AutoValue_OrderDetail {

    public static final Parcelable.Creator<AutoValue_OrderDetail> CREATOR = new Parcelable.Creator<AutoValue_OrderDetail>() {
        @Override
        public AutoValue_OrderDetail createFromParcel(Parcel in) {
            // Arguments are read by position, so their order must match both the constructor and
            // writeToParcel. The third value is the Serializable orderDate, cast back to Date.
            return new AutoValue_OrderDetail(
                    in.readString(),
                    in.readString(),
                    (Date) in.readSerializable(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString()
            );
        }

        @Override
        public AutoValue_OrderDetail[] newArray(int size) {
            return new AutoValue_OrderDetail[size];
        }
    };

    public AutoValue_OrderDetail(
            String orderID,
            String totalPrice,
            Date orderDate,
            String orderStatus,
            String orderDes,
            String goodsName,
            String goodsAmount,
            String orderType) {
        super(orderID, totalPrice, orderDate, orderStatus, orderDes, goodsName, goodsAmount, orderType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeString(this.getOrderID());
        dest.writeString(this.getTotalPrice());
        // orderDate goes through Java serialization and has no null flag written before it, unlike
        // the nullable dates in AutoValue_OrderList.
        dest.writeSerializable(this.getOrderDate());
        dest.writeString(this.getOrderStatus());
        dest.writeString(this.getOrderDes());
        dest.writeString(this.getGoodsName());
        dest.writeString(this.getGoodsAmount());
        dest.writeString(this.getOrderType());
    }

}
