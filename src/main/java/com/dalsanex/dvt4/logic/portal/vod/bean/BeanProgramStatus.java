/*
 * Holds a viewing status as a code and its text. It is sent through a Parcel as two strings,
 * statusCode first and statusText second, with CREATOR linking the Parcel to the reading
 * constructor.
 */
package com.dalsanex.dvt4.logic.portal.vod.bean;

import android.os.Parcel;

import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

/**
 * 收视状态信息
 */
public class BeanProgramStatus extends BaseBean
{
    public String statusCode;
    public String statusText;

    public BeanProgramStatus()
    {

    }

    /**
     * Must read in the same order writeToParcel writes, since a Parcel carries only values in
     * sequence and no field names.
     */
    public BeanProgramStatus(Parcel in)
    {
        statusCode = in.readString();
        statusText = in.readString();
    }

    @Override
    public int describeContents()
    {
        return super.describeContents();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.statusCode);
        dest.writeString(this.statusText);
    }

    public static final Creator<BeanProgramStatus> CREATOR = new Creator<BeanProgramStatus>()
    {
        @Override
        public BeanProgramStatus createFromParcel(Parcel in)
        {
            return new BeanProgramStatus(in);
        }

        @Override
        public BeanProgramStatus[] newArray(int size)
        {
            return new BeanProgramStatus[size];
        }
    };
}
