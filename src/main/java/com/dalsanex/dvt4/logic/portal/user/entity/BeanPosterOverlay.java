/*
 * Holds one poster overlay badge as four strings and moves it across Android Parcels.
 * writeToParcel writes type, position, icon and text in that order, and the Parcel constructor
 * reads them back in the same order, so the two must change together. CREATOR passes each incoming
 * Parcel to that constructor.
 */
package com.dalsanex.dvt4.logic.portal.user.entity;

import android.os.Parcel;

import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

public class BeanPosterOverlay extends BaseBean
{
    public String position;  // 位置类型
    public String icon;      // 角标图标
    public String text;      // 角标文字
    public String type;      // 角标类型

    public BeanPosterOverlay()
    {

    }

    /**
     * Reads in the order writeToParcel writes, so type comes first even though position is
     * declared first. Reordering either side would shift every field into the wrong slot.
     */
    public BeanPosterOverlay(Parcel in)
    {
        type = in.readString();
        position = in.readString();
        icon = in.readString();
        text = in.readString();
    }

    public String getPosition()
    {
        return position;
    }

    public void setPosition(String position)
    {
        this.position = position;
    }

    public String getType()
    {
        return type;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public String getIcon()
    {
        return icon;
    }

    public void setIcon(String icon)
    {
        this.icon = icon;
    }

    public String getText()
    {
        return text;
    }

    public void setText(String text)
    {
        this.text = text;
    }

    @Override
    public int describeContents()
    {
        return super.describeContents();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.type);
        dest.writeString(this.position);
        dest.writeString(this.icon);
        dest.writeString(this.text);
    }

    /**
     * Android finds this static field by its name when it rebuilds instances. newArray only
     * allocates the array, so every slot starts out null.
     */
    public static final Creator<BeanPosterOverlay> CREATOR = new Creator<BeanPosterOverlay>()
    {
        @Override
        public BeanPosterOverlay createFromParcel(Parcel in)
        {
            return new BeanPosterOverlay(in);
        }

        @Override
        public BeanPosterOverlay[] newArray(int size)
        {
            return new BeanPosterOverlay[size];
        }
    };
}
