/*
 * Holds a primary and a secondary server address string and passes both through an Android Parcel,
 * ip first and secondaryIp second, with CREATOR rebuilding the bean in that order.
 */
package com.dalsanex.dvt4.logic.portal.system.bean;

import android.os.Parcel;

import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

public class BeanPortalServerIP extends BaseBean{
    public String ip;
    public String secondaryIp;

    public BeanPortalServerIP() {
    }

    public BeanPortalServerIP(Parcel in) {
        ip = in.readString();
        secondaryIp = in.readString();
    }

    public static final Creator<BeanPortalServerIP> CREATOR = new Creator<BeanPortalServerIP>() {
        @Override
        public BeanPortalServerIP createFromParcel(Parcel in) {
            return new BeanPortalServerIP(in);
        }

        @Override
        public BeanPortalServerIP[] newArray(int size) {
            return new BeanPortalServerIP[size];
        }
    };

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Either address may be null; writeString records that, and readString returns null for
        // it.
        dest.writeString(ip);
        dest.writeString(secondaryIp);
    }
}
