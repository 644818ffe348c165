package com.dalsanex.dvt4.logic.portal.live.bean;

import android.os.Parcel;
import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

public class BeanChannelStatus extends BaseBean {

	public String channelId;
	public String status;

	static public final Creator<BeanChannelStatus> CREATOR = new Creator<BeanChannelStatus>() {

		@Override
		public BeanChannelStatus createFromParcel(Parcel source) {
			return new BeanChannelStatus(source);
		}

		@Override
		public BeanChannelStatus[] newArray(int size) {
			return new BeanChannelStatus[size];
		}
	};

	public BeanChannelStatus() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	public BeanChannelStatus(Parcel source) {
		channelId = source.readString();
		status = source.readString();
	}

	@Override
	public int describeContents() {

		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(channelId);
		dest.writeString(status);
	}
}
