package com.dalsanex.dvt4.logic.portal.uba.bean;

import android.os.Parcel;
import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

public class BeanTendency extends BaseBean {

	public String mediaCount;
	public String mediaId;
	public String mediaName;
	public String mediaValue;

	static public final Creator<BeanTendency> CREATOR = new Creator<BeanTendency>() {

		@Override
		public BeanTendency createFromParcel(Parcel source) {
			return new BeanTendency(source);
		}

		@Override
		public BeanTendency[] newArray(int size) {
			return new BeanTendency[size];
		}
	};

	public BeanTendency() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	public BeanTendency(Parcel source) {
		mediaCount = source.readString();
		mediaId = source.readString();
		mediaName = source.readString();
		mediaValue = source.readString();
	}

	@Override
	public int describeContents() {

		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(mediaCount);
		dest.writeString(mediaId);
		dest.writeString(mediaName);
		dest.writeString(mediaValue);
	}
}
