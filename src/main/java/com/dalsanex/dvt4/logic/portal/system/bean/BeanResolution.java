package com.dalsanex.dvt4.logic.portal.system.bean;

import android.os.Parcel;
import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

public class BeanResolution extends BaseBean {

	public String bitrate;
	public String id;
	public String key;
	public String resolutionDes;
	public String type;

	static public final Creator<BeanResolution> CREATOR = new Creator<BeanResolution>() {

		@Override
		public BeanResolution createFromParcel(Parcel source) {
			return new BeanResolution(source);
		}

		@Override
		public BeanResolution[] newArray(int size) {
			return new BeanResolution[size];
		}
	};

	public BeanResolution() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	public BeanResolution(Parcel source) {
		bitrate = source.readString();
		id = source.readString();
		key = source.readString();
		resolutionDes = source.readString();
		type = source.readString();
	}

	@Override
	public BeanResolution clone() {
		return (BeanResolution) super.clone();
	}

	@Override
	public int describeContents() {

		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(bitrate);
		dest.writeString(id);
		dest.writeString(key);
		dest.writeString(resolutionDes);
		dest.writeString(type);
	}
}
