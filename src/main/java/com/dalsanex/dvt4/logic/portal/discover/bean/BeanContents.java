package com.dalsanex.dvt4.logic.portal.discover.bean;

import android.os.Parcel;
import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

public class BeanContents extends BaseBean {

	public String contentId;
	public String contentImgUrl;
	public String contentName;
	public String contentType;
	public BeanExtraInfo extraInfo;

	static public final Creator<BeanContents> CREATOR = new Creator<BeanContents>() {

		@Override
		public BeanContents createFromParcel(Parcel source) {
			return new BeanContents(source);
		}

		@Override
		public BeanContents[] newArray(int size) {
			return new BeanContents[size];
		}
	};

	public BeanContents() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	@SuppressWarnings("unchecked")
	public BeanContents(Parcel source) {
		contentId = source.readString();
		contentImgUrl = source.readString();
		contentName = source.readString();
		contentType = source.readString();
		extraInfo = (BeanExtraInfo) source.readValue(BeanContents.class.getClassLoader());
	}

	@Override
	public int describeContents() {

		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(contentId);
		dest.writeString(contentImgUrl);
		dest.writeString(contentName);
		dest.writeString(contentType);
		dest.writeValue(extraInfo);
	}
}
