/*
 * Pairs a search keyword with its list of recommended programs and moves both through an Android
 * Parcel, keyword first and list second on both the write and the read side.
 */
package com.dalsanex.dvt4.logic.portal.search.bean;

import android.os.Parcel;

import com.dalsanex.dvt4.logic.portal.bean.BaseBean;
import com.dalsanex.dvt4.logic.portal.uba.bean.BeanRecommendProgram;

import java.util.ArrayList;

public class BeanSearchResult extends BaseBean {
    public String keyword;
    /*
        与keyword相关的推荐节目
     */
    public ArrayList<BeanRecommendProgram> recommendPrograms;

    public BeanSearchResult() {}

    public BeanSearchResult(Parcel in) {
        keyword = in.readString();
        // Uses the loader of BeanRecommendProgram so list items can be rebuilt; a list written as
        // null by writeList is read back as null.
        recommendPrograms = in.readArrayList(BeanRecommendProgram.class.getClassLoader());
    }

    public static final Creator<BeanSearchResult> CREATOR = new Creator<BeanSearchResult>() {
        public BeanSearchResult createFromParcel(Parcel in) {
            return new BeanSearchResult(in);
        }

        public BeanSearchResult[] newArray(int size) {
            return new BeanSearchResult[size];
        }
    };

    public int describeContents() {
        return super.describeContents();
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(keyword);
        dest.writeList(recommendPrograms);
    }
}
