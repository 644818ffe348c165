package com.dalsanex.dvt4.logic.portal.discover.bean;

import android.os.Parcel;
import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

public class BeanWebcastLocation extends BaseBean {

	public String locationId;
	public String locationName;
	public String selected;
	public String sort;

	static public final Creator<BeanWebcastLocation> CREATOR = new Creator<BeanWebcastLocation>() {

		@Override
		public BeanWebcastLocation createFromParcel(Parcel source) {
			return new BeanWebcastLocation(source);
		}

		@Override
		public BeanWebcastLocation[] newArray(int size) {
			return new BeanWebcastLocation[size];
		}
	};

	public BeanWebcastLocation() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	public BeanWebcastLocation(Parcel source) {
		locationId = source.readString();
		locationName = source.readString();
		selected = source.readString();
		sort = source.readString();
	}

	@Override
	public int describeContents() {

		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(locationId);
		dest.writeString(locationName);
		dest.writeString(selected);
		dest.writeString(sort);
	}
}
