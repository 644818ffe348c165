/*
 * Carries the option lists used to filter movies: categories, areas, years, types, sort options
 * and quick-find letters. writeToParcel writes only these six lists, and the Parcel constructor
 * reads them back in the same order. The three HashMap fields are not part of the Parcel.
 */
package com.dalsanex.dvt4.logic.portal.vod.bean;

import android.os.Parcel;

import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 电影类型列表
 */
public class BeanFilterList extends BaseBean
{
    public ArrayList<String> categories; // 分类
    public ArrayList<String> areas;      // 地区
    public ArrayList<String> years;      // 年代
    public ArrayList<String> types;      // 类型
    public ArrayList<String> sortOptions;  // 排序
    public ArrayList<String> letters;    // 快速查找

    /**
     * These maps are not written to the Parcel, so an object rebuilt through CREATOR has all three
     * set to null.
     */
    public HashMap<String, String> categoryMap;
    public HashMap<String, String> areaMap;
    public HashMap<String, String> yearMap;


    public BeanFilterList()
    {

    }

    /**
     * createStringArrayList gives back null for a list that was written as null, so each list
     * arrives either null or with the sender's contents. The read order must match writeToParcel.
     */
    public BeanFilterList(Parcel in)
    {
        categories = in.createStringArrayList();
        areas = in.createStringArrayList();
        years = in.createStringArrayList();
        types = in.createStringArrayList();
        sortOptions = in.createStringArrayList();
        letters = in.createStringArrayList();
    }

    @Override
    public int describeContents()
    {
        return super.describeContents();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeStringList(this.categories);
        dest.writeStringList(this.areas);
        dest.writeStringList(this.years);
        dest.writeStringList(this.types);
        dest.writeStringList(this.sortOptions);
        dest.writeStringList(this.letters);
    }

    public static final Creator<BeanFilterList> CREATOR = new Creator<BeanFilterList>()
    {
        @Override
        public BeanFilterList createFromParcel(Parcel in)
        {
            return new BeanFilterList(in);
        }

        @Override
        public BeanFilterList[] newArray(int size)
        {
            return new BeanFilterList[size];
        }
    };
}
