/*
 * Carries one url string through an Android Parcel: writeToParcel writes it, and CREATOR rebuilds
 * the object by passing the Parcel to the matching constructor.
 */
package com.dalsanex.dvt4.logic.portal.discover.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

public class BeanPayServiceUrl extends BaseBean implements Parcelable {
	public String url;
	
	public BeanPayServiceUrl() {}

	public int describeContents() {
        return super.describeContents();
	}

	public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(url);
	}
	
	public static final Parcelable.Creator<BeanPayServiceUrl> CREATOR = new Parcelable.Creator<BeanPayServiceUrl>(){
		public BeanPayServiceUrl createFromParcel(Parcel source) {
			return new BeanPayServiceUrl(source);
		}

		public BeanPayServiceUrl[] newArray(int size) {
			return new BeanPayServiceUrl[size];
		}
	};

	/**
	 * Reads back the single string that writeToParcel wrote, so a null url comes back as null.
	 */
	public BeanPayServiceUrl(Parcel parcel) {
        url = parcel.readString();
	}
}
