/*
 * Parcelable holder of one payment service URL string; writeToParcel writes it and the Parcel
 * constructor, reached through CREATOR, reads it back, with null surviving as null.
 */
package com.dalsanex.dvt4.logic.portal.bean;

import android.os.Parcel;

public class BeanPayServiceUrl4FuZhou extends BaseBean {

	public String payServiceUrl;

	static public final Creator<BeanPayServiceUrl4FuZhou> CREATOR = new Creator<BeanPayServiceUrl4FuZhou>() {

		@Override
		public BeanPayServiceUrl4FuZhou createFromParcel(Parcel source) {
			return new BeanPayServiceUrl4FuZhou(source);
		}

		@Override
		public BeanPayServiceUrl4FuZhou[] newArray(int size) {
			return new BeanPayServiceUrl4FuZhou[size];
		}
	};

	public BeanPayServiceUrl4FuZhou() {
	}

	public BeanPayServiceUrl4FuZhou(Parcel source) {
		// Only one value is stored, so any field added later must be written and read at the same
		// position on both sides.
		payServiceUrl = source.readString();
	}

	@Override
	public int describeContents() {

		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(payServiceUrl);
	}
}
