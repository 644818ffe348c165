package com.dalsanex.dvt4.logic.portal.live.bean;

import android.os.Parcel;
import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

public class BeanCurrentWatchNumber extends BaseBean {

	public String channelId;
	public String id;
	public String watch;

	static public final Creator<BeanCurrentWatchNumber> CREATOR = new Creator<BeanCurrentWatchNumber>() {

		@Override
		public BeanCurrentWatchNumber createFromParcel(Parcel source) {
			return new BeanCurrentWatchNumber(source);
		}

		@Override
		public BeanCurrentWatchNumber[] newArray(int size) {
			return new BeanCurrentWatchNumber[size];
		}
	};

	public BeanCurrentWatchNumber() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	public BeanCurrentWatchNumber(Parcel source) {
		channelId = source.readString();
		id = source.readString();
		watch = source.readString();
	}

	@Override
	public int describeContents() {

		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(channelId);
		dest.writeString(id);
		dest.writeString(watch);
	}
}
