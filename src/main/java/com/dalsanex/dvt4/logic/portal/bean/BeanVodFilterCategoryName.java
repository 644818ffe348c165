/*
 * Parcelable holder of one category name string, written by writeToParcel and read back by the
 * Parcel constructor that CREATOR calls; a null name stays null after the round trip.
 */
package com.dalsanex.dvt4.logic.portal.bean;

import android.os.Parcel;

public class BeanVodFilterCategoryName extends BaseBean {
	
	public String categoryName;
	
	static public final Creator<BeanVodFilterCategoryName> CREATOR = new Creator<BeanVodFilterCategoryName>() {

		@Override
		public BeanVodFilterCategoryName createFromParcel(Parcel source) {
			return new BeanVodFilterCategoryName(source);
		}

		@Override
		public BeanVodFilterCategoryName[] newArray(int size) {
			return new BeanVodFilterCategoryName[size];
		}
	};

	public BeanVodFilterCategoryName() {
	}
	
	public BeanVodFilterCategoryName(Parcel source) {
		// Any field added later must be read here in the same position it is written in
		// writeToParcel.
		categoryName = source.readString();
	}

	@Override
	public int describeContents() {

		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(categoryName);
	}
}
