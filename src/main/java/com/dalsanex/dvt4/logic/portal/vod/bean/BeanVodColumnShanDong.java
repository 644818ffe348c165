package com.dalsanex.dvt4.logic.portal.vod.bean;

import android.os.Parcel;
import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

public class BeanVodColumnShanDong extends BaseBean {

	public String columnId;
	public String columnName;
	public String columnType;
	public String imageUrl;

	static public final Creator<BeanVodColumnShanDong> CREATOR = new Creator<BeanVodColumnShanDong>() {

		@Override
		public BeanVodColumnShanDong createFromParcel(Parcel source) {
			return new BeanVodColumnShanDong(source);
		}

		@Override
		public BeanVodColumnShanDong[] newArray(int size) {
			return new BeanVodColumnShanDong[size];
		}
	};

	public BeanVodColumnShanDong() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	public BeanVodColumnShanDong(Parcel source) {
		columnId = source.readString();
		columnName = source.readString();
		columnType = source.readString();
		imageUrl = source.readString();
	}

	@Override
	public int describeContents() {

		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(columnId);
		dest.writeString(columnName);
		dest.writeString(columnType);
		dest.writeString(imageUrl);
	}
}
