package com.dalsanex.dvt4.logic.portal.uba.bean;

import android.os.Parcel;
import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

public class BeanRecommendType extends BaseBean {

	public String imageUrl;
	public String recommendTypeId;
	public String recommendTypeName;
	public String selectedImageUrl;
	public String sortIndex;
	public String type;


	static public final Creator<BeanRecommendType> CREATOR = new Creator<BeanRecommendType>() {

		@Override
		public BeanRecommendType createFromParcel(Parcel source) {
			return new BeanRecommendType(source);
		}

		@Override
		public BeanRecommendType[] newArray(int size) {
			return new BeanRecommendType[size];
		}
	};

	public BeanRecommendType() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	public BeanRecommendType(Parcel source) {
		imageUrl = source.readString();
		recommendTypeId = source.readString();
		recommendTypeName = source.readString();
		selectedImageUrl = source.readString();
		sortIndex = source.readString();
		type = source.readString();
	}

	@Override
	public int describeContents() {

		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(imageUrl);
		dest.writeString(recommendTypeId);
		dest.writeString(recommendTypeName);
		dest.writeString(selectedImageUrl);
		dest.writeString(sortIndex);
		dest.writeString(type);
	}
}
