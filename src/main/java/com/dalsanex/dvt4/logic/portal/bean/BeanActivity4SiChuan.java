package com.dalsanex.dvt4.logic.portal.bean;

import android.os.Parcel;

public class BeanActivity4SiChuan extends BaseBean {

	public String imageUrl;
	public String name;
	public String targetUrl;
	public String type;

	static public final Creator<BeanActivity4SiChuan> CREATOR = new Creator<BeanActivity4SiChuan>() {

		@Override
		public BeanActivity4SiChuan createFromParcel(Parcel source) {
			return new BeanActivity4SiChuan(source);
		}

		@Override
		public BeanActivity4SiChuan[] newArray(int size) {
			return new BeanActivity4SiChuan[size];
		}
	};

	public BeanActivity4SiChuan() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	public BeanActivity4SiChuan(Parcel source) {
		imageUrl = source.readString();
		name = source.readString();
		targetUrl = source.readString();
		type = source.readString();
	}

	@Override
	public int describeContents() {

		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(imageUrl);
		dest.writeString(name);
		dest.writeString(targetUrl);
		dest.writeString(type);
	}
}
