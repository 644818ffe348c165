package com.dalsanex.dvt4.logic.portal.search.bean;

import android.os.Parcel;
import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

public class BeanHotSeach extends BaseBean {

	public String keyword;
	public String name;
	public String tendency;
	public String times;
	public String trend;

	static public final Creator<BeanHotSeach> CREATOR = new Creator<BeanHotSeach>() {

		@Override
		public BeanHotSeach createFromParcel(Parcel source) {
			return new BeanHotSeach(source);
		}

		@Override
		public BeanHotSeach[] newArray(int size) {
			return new BeanHotSeach[size];
		}
	};

	public BeanHotSeach() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	public BeanHotSeach(Parcel source) {
		keyword = source.readString();
		name = source.readString();
		tendency = source.readString();
		times = source.readString();
		trend = source.readString();
	}

	@Override
	public int describeContents() {

		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(keyword);
		dest.writeString(name);
		dest.writeString(tendency);
		dest.writeString(times);
		dest.writeString(trend);
	}
}
