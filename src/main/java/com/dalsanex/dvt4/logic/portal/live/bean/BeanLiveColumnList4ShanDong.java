package com.dalsanex.dvt4.logic.portal.live.bean;

import android.os.Parcel;
import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

public class BeanLiveColumnList4ShanDong extends BaseBean {

	public String mColumnId;
	public String mColumnName;
	public String mColumnType;
	public String mImagUrl;

	static public final Creator<BeanLiveColumnList4ShanDong> CREATOR = new Creator<BeanLiveColumnList4ShanDong>() {

		@Override
		public BeanLiveColumnList4ShanDong createFromParcel(Parcel source) {
			return new BeanLiveColumnList4ShanDong(source);
		}

		@Override
		public BeanLiveColumnList4ShanDong[] newArray(int size) {
			return new BeanLiveColumnList4ShanDong[size];
		}
	};

	public BeanLiveColumnList4ShanDong() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	public BeanLiveColumnList4ShanDong(Parcel source) {
		mColumnId = source.readString();
		mColumnName = source.readString();
		mColumnType = source.readString();
		mImagUrl = source.readString();
	}

	@Override
	public int describeContents() {

		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(mColumnId);
		dest.writeString(mColumnName);
		dest.writeString(mColumnType);
		dest.writeString(mImagUrl);
	}
}
