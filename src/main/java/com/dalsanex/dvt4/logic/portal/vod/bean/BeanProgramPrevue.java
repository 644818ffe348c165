/*
 * Holds two lists of BeanProgramItem, the preview items and the recommended items. writeList
 * writes them and readArrayList reads them back, in that order. BeanProgramItem's class loader is
 * passed to each read so that the receiver can find the element class and rebuild each item.
 */
package com.dalsanex.dvt4.logic.portal.vod.bean;

import android.os.Parcel;

import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

import java.util.ArrayList;

/**
 * 预览
 */
public class BeanProgramPrevue extends BaseBean
{

    public ArrayList<BeanProgramItem> prevueItems;
    public ArrayList<BeanProgramItem> recommendedItems;

    public BeanProgramPrevue()
    {

    }

    public BeanProgramPrevue(Parcel in)
    {
        // readArrayList rebuilds each element from the type that was written with it, using the
        // given class loader to look that type up. A list written as null comes back as null.
        prevueItems = in.readArrayList(BeanProgramItem.class.getClassLoader());
        recommendedItems = in.readArrayList(BeanProgramItem.class.getClassLoader());
    }

    @Override
    public Object clone()
    {
        return super.clone();
    }

    @Override
    public int describeContents()
    {
        return super.describeContents();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeList(this.prevueItems);
        dest.writeList(this.recommendedItems);
    }

    public static final Creator<BeanProgramPrevue> CREATOR = new Creator<BeanProgramPrevue>()
    {
        @Override
        public BeanProgramPrevue createFromParcel(Parcel in)
        {
            return new BeanProgramPrevue(in);
        }

        @Override
        public BeanProgramPrevue[] newArray(int size)
        {
            return new BeanProgramPrevue[size];
        }
    };
}
