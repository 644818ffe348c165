package com.dalsanex.dvt4.logic.portal.discover.bean;

import android.os.Parcel;
import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

public class BeanWebcastCategory extends BaseBean {

	public String categoryId;
	public String categoryName;
	public String selected;

	static public final Creator<BeanWebcastCategory> CREATOR = new Creator<BeanWebcastCategory>() {

		@Override
		public BeanWebcastCategory createFromParcel(Parcel source) {
			return new BeanWebcastCategory(source);
		}

		@Override
		public BeanWebcastCategory[] newArray(int size) {
			return new BeanWebcastCategory[size];
		}
	};

	public BeanWebcastCategory() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	public BeanWebcastCategory(Parcel source) {
		categoryId = source.readString();
		categoryName = source.readString();
		selected = source.readString();
	}

	@Override
	public int describeContents() {

		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(categoryId);
		dest.writeString(categoryName);
		dest.writeString(selected);
	}
}
