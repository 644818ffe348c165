package com.dalsanex.dvt4.logic.portal.bean;

import android.os.Parcel;

public class BeanCategory extends BaseBean {

	public String categoryID;
	public String categoryId;
	public String categoryName;
	public String categoryType;
	public String count;
	public String fixed;
	public String id;
	public String imageURL;
	public String imageUrl;
	public String selected;
	public String title;

	static public final Creator<BeanCategory> CREATOR = new Creator<BeanCategory>() {

		@Override
		public BeanCategory createFromParcel(Parcel source) {
			return new BeanCategory(source);
		}

		@Override
		public BeanCategory[] newArray(int size) {
			return new BeanCategory[size];
		}
	};

	public BeanCategory() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	public BeanCategory(Parcel source) {
		categoryID = source.readString();
		categoryId = source.readString();
		categoryName = source.readString();
		categoryType = source.readString();
		count = source.readString();
		fixed = source.readString();
		id = source.readString();
		imageURL = source.readString();
		imageUrl = source.readString();
		selected = source.readString();
		title = source.readString();
	}

	@Override
	public int describeContents() {

		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(categoryID);
		dest.writeString(categoryId);
		dest.writeString(categoryName);
		dest.writeString(categoryType);
		dest.writeString(count);
		dest.writeString(fixed);
		dest.writeString(id);
		dest.writeString(imageURL);
		dest.writeString(imageUrl);
		dest.writeString(selected);
		dest.writeString(title);
	}
}
