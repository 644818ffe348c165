package com.dalsanex.dvt4.logic.portal.live.bean;

import android.os.Parcel;
import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

public class BeanEpgColumnInfo extends BaseBean {

	public String columnName;
	public String id;
	public String sort;

	static public final Creator<BeanEpgColumnInfo> CREATOR = new Creator<BeanEpgColumnInfo>() {

		@Override
		public BeanEpgColumnInfo createFromParcel(Parcel source) {
			return new BeanEpgColumnInfo(source);
		}

		@Override
		public BeanEpgColumnInfo[] newArray(int size) {
			return new BeanEpgColumnInfo[size];
		}
	};

	public BeanEpgColumnInfo() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	public BeanEpgColumnInfo(Parcel source) {
		columnName = source.readString();
		id = source.readString();
		sort = source.readString();
	}

	@Override
	public int describeContents() {

		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(columnName);
		dest.writeString(id);
		dest.writeString(sort);
	}
}
