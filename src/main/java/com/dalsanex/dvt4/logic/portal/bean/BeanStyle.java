package com.dalsanex.dvt4.logic.portal.bean;

import android.os.Parcel;

public class BeanStyle extends BaseBean {

	public String alpha;
	public String bgColor;
	public String bgImage;
	public String elementType;
	public String id;
	public String platform;

	static public final Creator<BeanStyle> CREATOR = new Creator<BeanStyle>() {

		@Override
		public BeanStyle createFromParcel(Parcel source) {
			return new BeanStyle(source);
		}

		@Override
		public BeanStyle[] newArray(int size) {
			return new BeanStyle[size];
		}
	};

	public BeanStyle() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	public BeanStyle(Parcel source) {
		alpha = source.readString();
		bgColor = source.readString();
		bgImage = source.readString();
		elementType = source.readString();
		id = source.readString();
		platform = source.readString();
	}

	@Override
	public int describeContents() {

		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(alpha);
		dest.writeString(bgColor);
		dest.writeString(bgImage);
		dest.writeString(elementType);
		dest.writeString(id);
		dest.writeString(platform);
	}
}
