/*
 * Holds a program label as a name/value pair and sends it through a Parcel as two strings. The
 * order is labelName, then labelValue, on both the write and the read side, and CREATOR calls the
 * Parcel constructor.
 */
package com.dalsanex.dvt4.logic.portal.vod.bean;

import android.os.Parcel;

import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

/**
 * 节目标签
 */
public class BeanProgramLabel extends BaseBean
{

    public String labelName;
    public String labelValue;

    public BeanProgramLabel()
    {

    }

    /**
     * The order must mirror writeToParcel, because swapping either side would swap the name and
     * the value for the receiver.
     */
    public BeanProgramLabel(Parcel in)
    {
        labelName = in.readString();
        labelValue = in.readString();
    }

    @Override
    public int describeContents()
    {
        return super.describeContents();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.labelName);
        dest.writeString(this.labelValue);
    }

    public static final Creator<BeanProgramLabel> CREATOR = new Creator<BeanProgramLabel>()
    {
        @Override
        public BeanProgramLabel createFromParcel(Parcel in)
        {
            return new BeanProgramLabel(in);
        }

        @Override
        public BeanProgramLabel[] newArray(int size)
        {
            return new BeanProgramLabel[size];
        }
    };
}
