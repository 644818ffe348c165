/*
 * Holds a titled, described list of goods and moves it through a Parcel. Title, description and
 * then the goods list are written, and the Parcel constructor reads them back in that same order.
 */
package com.dalsanex.dvt4.logic.portal.pay.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

import java.util.ArrayList;

public class BeanGoodList extends BaseBean {
    public String title;
    public String description;
    /**
     * Declared as ArrayList so that the result of readArrayList can be assigned without a cast.
     */
    public ArrayList<BeanGood> goods;

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(description);
        dest.writeList(goods);
    }

    public static final Parcelable.Creator<BeanGoodList> CREATOR = new Parcelable.Creator<BeanGoodList>(){

        @Override
        public BeanGoodList createFromParcel(Parcel source) {
            return new BeanGoodList(source);
        }

        @Override
        public BeanGoodList[] newArray(int size) {
            return new BeanGoodList[size];
        }

    };

    public BeanGoodList() {
    }

    public BeanGoodList(Parcel source) {
        this.title = source.readString();
        this.description = source.readString();
        // Goods are rebuilt with the BeanGood class loader, and a null list written by
        // writeToParcel comes back null.
        this.goods = source.readArrayList(BeanGood.class.getClassLoader());
    }

}
