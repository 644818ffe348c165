/*
 * Holds the outcome of one search (keyword, total, matched programs, related programs and
 * categories) and carries it across an Android Parcel. writeToParcel writes the five fields in one
 * fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order, so both sides have to change together.
 */
package com.dalsanex.dvt4.logic.portal.search.bean;

import android.os.Parcel;

import com.dalsanex.dvt4.logic.portal.bean.BaseBean;
import com.dalsanex.dvt4.logic.portal.middleware.BeanBaseCategory;
import com.dalsanex.dvt4.logic.portal.middleware.BeanBaseProgram;

import java.util.ArrayList;

public class BeanSearch extends BaseBean {
    public String keyword;
    /**
     * Sent as its own int; nothing here derives it from the size of programs.
     */
    public int total;
    public ArrayList<BeanBaseProgram> programs;
    public ArrayList<BeanBaseProgram> relatedPrograms;//与keyword相关的推荐节目
    public ArrayList<BeanBaseCategory> categories;

    public BeanSearch() {}

    public BeanSearch(Parcel in) {
        keyword = in.readString();
        total = in.readInt();
        // Each list is read with its element class's loader so the items can be rebuilt; a list
        // sent as null by writeList comes back null.
        programs = in.readArrayList(BeanBaseProgram.class.getClassLoader());
        relatedPrograms = in.readArrayList(BeanBaseProgram.class.getClassLoader());
        categories = in.readArrayList(BeanBaseCategory.class.getClassLoader());
    }

    public static final Creator<BeanSearch> CREATOR = new Creator<BeanSearch>() {
        public BeanSearch createFromParcel(Parcel in) {
            return new BeanSearch(in);
        }

        public BeanSearch[] newArray(int size) {
            return new BeanSearch[size];
        }
    };

    public int describeContents() {
        return super.describeContents();
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(keyword);
        dest.writeInt(total);
        dest.writeList(programs);
        dest.writeList(relatedPrograms);
        dest.writeList(categories);
    }
}
