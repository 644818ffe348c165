package com.dalsanex.dvt4.logic.portal.system.bean;

import android.os.Parcel;
import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

public class BeanLocation extends BaseBean {

	public String cityCode;
	public String code;
	public String gpsMatch;
	public String location;
	public String name;

	static public final Creator<BeanLocation> CREATOR = new Creator<BeanLocation>() {

		@Override
		public BeanLocation createFromParcel(Parcel source) {
			return new BeanLocation(source);
		}

		@Override
		public BeanLocation[] newArray(int size) {
			return new BeanLocation[size];
		}
	};

	public BeanLocation() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	public BeanLocation(Parcel source) {
		cityCode = source.readString();
		code = source.readString();
		gpsMatch = source.readString();
		location = source.readString();
		name = source.readString();
	}

	@Override
	public BeanLocation clone() {
		return (BeanLocation) super.clone();
	}

	@Override
	public int describeContents() {

		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(cityCode);
		dest.writeString(code);
		dest.writeString(gpsMatch);
		dest.writeString(location);
		dest.writeString(name);
	}
}
