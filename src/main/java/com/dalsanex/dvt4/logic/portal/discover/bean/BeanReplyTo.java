/*
 * Holds a user name and a content text and moves them through a Parcel, writing userName and then
 * content. CREATOR rebuilds the object by passing the Parcel to the matching constructor.
 */
package com.dalsanex.dvt4.logic.portal.discover.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

public class BeanReplyTo extends BaseBean implements Parcelable {
	public String userName;
	public String content;
	
	public BeanReplyTo() {}

	public int describeContents() {
        return super.describeContents();
	}

	public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(userName);
        parcel.writeString(content);
	}
	
	public static final Parcelable.Creator<BeanReplyTo> CREATOR = new Parcelable.Creator<BeanReplyTo>(){
		public BeanReplyTo createFromParcel(Parcel source) {
			return new BeanReplyTo(source);
		}

		public BeanReplyTo[] newArray(int size) {
			return new BeanReplyTo[size];
		}
	};

	/**
	 * The reads follow the order of writeToParcel; swapping them would put each text into the
	 * other field.
	 */
	public BeanReplyTo(Parcel parcel) {
        userName = parcel.readString();
        content = parcel.readString();
	}
}
