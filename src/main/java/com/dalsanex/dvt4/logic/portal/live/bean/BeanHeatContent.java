package com.dalsanex.dvt4.logic.portal.live.bean;

import android.os.Parcel;
import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

public class BeanHeatContent extends BaseBean {

	public String channelId;
	public String channelImgUrl;
	public String channelName;
	public String date;
	public String endTime;
	public String epgId;
	public String heatDate;
	public String programName;
	public String startTime;

	static public final Creator<BeanHeatContent> CREATOR = new Creator<BeanHeatContent>() {

		@Override
		public BeanHeatContent createFromParcel(Parcel source) {
			return new BeanHeatContent(source);
		}

		@Override
		public BeanHeatContent[] newArray(int size) {
			return new BeanHeatContent[size];
		}
	};

	public BeanHeatContent() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	public BeanHeatContent(Parcel source) {
		channelId = source.readString();
		channelImgUrl = source.readString();
		channelName = source.readString();
		date = source.readString();
		endTime = source.readString();
		epgId = source.readString();
		heatDate = source.readString();
		programName = source.readString();
		startTime = source.readString();
	}

	@Override
	public int describeContents() {

		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(channelId);
		dest.writeString(channelImgUrl);
		dest.writeString(channelName);
		dest.writeString(date);
		dest.writeString(endTime);
		dest.writeString(epgId);
		dest.writeString(heatDate);
		dest.writeString(programName);
		dest.writeString(startTime);
	}
}
