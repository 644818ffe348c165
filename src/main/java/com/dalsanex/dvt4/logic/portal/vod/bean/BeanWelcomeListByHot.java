/*
 * Holds one hot ranking list on the home page: its id, title, subtitle, image URL, sort index and
 * the programs in it. The setters and addProgram fill it, while the ignore methods accept a value
 * and drop it. writeToParcel writes the five strings and then the program list, and the Parcel
 * constructor reads them back in that order, using BeanWelcomeListByHotPrograms' class loader for
 * the list elements.
 */
package com.dalsanex.dvt4.logic.portal.vod.bean;

import android.os.Parcel;

import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

import java.util.ArrayList;

/**
 * 首页的最热排行榜
 */
public class BeanWelcomeListByHot extends BaseBean
{
    public String id;
    public String title;
    public String subtitle;
    public String imageUrl;
    public String sortIndex;

    /**
     * Starts empty so that addProgram works right after the no-argument constructor. The Parcel
     * constructor replaces it with the list it reads, which is null if null was written.
     */
    public ArrayList<BeanWelcomeListByHotPrograms> programs = new ArrayList<>();

    public BeanWelcomeListByHot()
    {
    }

    public BeanWelcomeListByHot(Parcel in)
    {
        id = in.readString();
        title = in.readString();
        subtitle = in.readString();
        imageUrl = in.readString();
        sortIndex = in.readString();
        programs = in.readArrayList(BeanWelcomeListByHotPrograms.class.getClassLoader());
    }

    /**
     * Appends to the end of the list with no check for duplicates or null.
     */
    public void addProgram(BeanWelcomeListByHotPrograms item)
    {
        programs.add(item);
    }

    public void setImageUrl(String imageUrl)
    {
        this.imageUrl = imageUrl;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setSubtitle(String subtitle)
    {
        this.subtitle = subtitle;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    @Override
    public int describeContents()
    {
        return super.describeContents();
    }

    // 该值不保存
    public void ignoreValue(String s)
    {

    }

    /**
     * 排序序号
     */
    public void setSortIndex(String sortIndex)
    {
        this.sortIndex = sortIndex;
    }

    // 该值不保存
    public void ignoreText(String s)
    {

    }

    // 该值不保存
    public void ignoreInfo(String s)
    {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(imageUrl);
        dest.writeString(sortIndex);
        // writeList stores each element together with its type. That lets readArrayList rebuild
        // the elements, given the class loader passed in the constructor.
        dest.writeList(programs);
    }

    public static final Creator<BeanWelcomeListByHot> CREATOR = new Creator<BeanWelcomeListByHot>()
    {
        @Override
        public BeanWelcomeListByHot createFromParcel(Parcel in)
        {
            return new BeanWelcomeListByHot(in);
        }

        @Override
        public BeanWelcomeListByHot[] newArray(int size)
        {
            return new BeanWelcomeListByHot[size];
        }
    };
}
