package com.dalsanex.dvt4.logic.portal.live.bean;

import android.os.Parcel;
import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

public class BeanChannelHeat extends BaseBean {

	public String channelId;
	public String heat;

	static public final Creator<BeanChannelHeat> CREATOR = new Creator<BeanChannelHeat>() {

		@Override
		public BeanChannelHeat createFromParcel(Parcel source) {
			return new BeanChannelHeat(source);
		}

		@Override
		public BeanChannelHeat[] newArray(int size) {
			return new BeanChannelHeat[size];
		}
	};

	public BeanChannelHeat() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	public BeanChannelHeat(Parcel source) {
		channelId = source.readString();
		heat = source.readString();
	}

	@Override
	public int describeContents() {

		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(channelId);
		dest.writeString(heat);
	}
}
