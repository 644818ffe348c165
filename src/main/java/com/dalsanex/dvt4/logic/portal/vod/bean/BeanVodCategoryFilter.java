/*
 * Holds one search category filter from the VOD home page, made of an id and a name and filled
 * through its setters. writeToParcel writes categoryId and then categoryName, the Parcel
 * constructor reads them in that order, and CREATOR calls that constructor.
 */
package com.dalsanex.dvt4.logic.portal.vod.bean;

import android.os.Parcel;

import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

/**
 * 点播主页分类标签的搜索分类信息
 */
public class BeanVodCategoryFilter extends BaseBean
{
    //分类ID
    public String categoryId;
    //分类名
    public String categoryName;

    public BeanVodCategoryFilter()
    {
    }

    /**
     * The read order mirrors writeToParcel, and a field written as null is read back as null.
     */
    public BeanVodCategoryFilter(Parcel in)
    {
        categoryId = in.readString();
        categoryName = in.readString();
    }

    /**
     * The class has setters but no getters, so callers read the public fields directly.
     */
    public void setCategoryId(String categoryId)
    {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName)
    {
        this.categoryName = categoryName;
    }

    @Override
    public int describeContents()
    {
        return super.describeContents();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.categoryId);
        dest.writeString(this.categoryName);
    }

    public static final Creator<BeanVodCategoryFilter> CREATOR = new Creator<BeanVodCategoryFilter>()
    {
        @Override
        public BeanVodCategoryFilter createFromParcel(Parcel in)
        {
            return new BeanVodCategoryFilter(in);
        }

        @Override
        public BeanVodCategoryFilter[] newArray(int size)
        {
            return new BeanVodCategoryFilter[size];
        }
    };
}
