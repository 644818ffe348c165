package com.dalsanex.dvt4.logic.portal.vod.bean;

import android.os.Parcel;
import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

public class BeanColumn extends BaseBean {

	public String categoryId;
	public String categoryName;
	public String categoryType;
	public String columnDes;
	public String columnId;
	public String columnName;
	public String fixed;
	public String id;
	public String imageUrl;
	public String name;
	public String otherInfo;
	public String selected;
	public String selectedImageUrl;
	public String showType;

	static public final Creator<BeanColumn> CREATOR = new Creator<BeanColumn>() {

		@Override
		public BeanColumn createFromParcel(Parcel source) {
			return new BeanColumn(source);
		}

		@Override
		public BeanColumn[] newArray(int size) {
			return new BeanColumn[size];
		}
	};

	public BeanColumn() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	public BeanColumn(Parcel source) {
		categoryId = source.readString();
		categoryName = source.readString();
		categoryType = source.readString();
		columnDes = source.readString();
		columnId = source.readString();
		columnName = source.readString();
		fixed = source.readString();
		id = source.readString();
		imageUrl = source.readString();
		name = source.readString();
		otherInfo = source.readString();
		selected = source.readString();
		selectedImageUrl = source.readString();
		showType = source.readString();
	}

	@Override
	public int describeContents() {

		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(categoryId);
		dest.writeString(categoryName);
		dest.writeString(categoryType);
		dest.writeString(columnDes);
		dest.writeString(columnId);
		dest.writeString(columnName);
		dest.writeString(fixed);
		dest.writeString(id);
		dest.writeString(imageUrl);
		dest.writeString(name);
		dest.writeString(otherInfo);
		dest.writeString(selected);
		dest.writeString(selectedImageUrl);
		dest.writeString(showType);
	}
}
