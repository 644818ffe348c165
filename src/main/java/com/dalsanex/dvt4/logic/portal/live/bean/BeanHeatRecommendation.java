/*
 * Carries a title and a list of heat contents through a Parcel. writeToParcel writes the title and
 * then the list, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order.
 */
package com.dalsanex.dvt4.logic.portal.live.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

import java.util.List;

public class BeanHeatRecommendation extends BaseBean {
    public String title;
    public List<BeanHeatContent> contents;

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeList(contents);
    }

    public static final Parcelable.Creator<BeanHeatRecommendation> CREATOR = new Parcelable.Creator<BeanHeatRecommendation>(){

        @Override
        public BeanHeatRecommendation createFromParcel(Parcel source) {
            return new BeanHeatRecommendation(source);
        }

        @Override
        public BeanHeatRecommendation[] newArray(int size) {
            return new BeanHeatRecommendation[size];
        }

    };

    public BeanHeatRecommendation() {
    }

    public BeanHeatRecommendation(Parcel source) {
        title = source.readString();
        // Elements are rebuilt with the BeanHeatContent class loader, and a list written as null
        // is read back as null.
        contents = source.readArrayList(BeanHeatContent.class.getClassLoader());
    }
}
