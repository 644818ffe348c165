package com.dalsanex.dvt4.logic.portal.live.bean;

import android.os.Parcel;
import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

public class BeanHotspotEpgContent extends BaseBean {

	public String channelId;
	public String channelImgUrl;
	public String channelName;
	public String columnId;
	public String columnName;
	public String date;
	public String epgEndTime;
	public String epgId;
	public String epgName;
	public String epgStartTime;

	static public final Creator<BeanHotspotEpgContent> CREATOR = new Creator<BeanHotspotEpgContent>() {

		@Override
		public BeanHotspotEpgContent createFromParcel(Parcel source) {
			return new BeanHotspotEpgContent(source);
		}

		@Override
		public BeanHotspotEpgContent[] newArray(int size) {
			return new BeanHotspotEpgContent[size];
		}
	};

	public BeanHotspotEpgContent() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	public BeanHotspotEpgContent(Parcel source) {
		channelId = source.readString();
		channelImgUrl = source.readString();
		channelName = source.readString();
		columnId = source.readString();
		columnName = source.readString();
		date = source.readString();
		epgEndTime = source.readString();
		epgId = source.readString();
		epgName = source.readString();
		epgStartTime = source.readString();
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
		dest.writeString(columnId);
		dest.writeString(columnName);
		dest.writeString(date);
		dest.writeString(epgEndTime);
		dest.writeString(epgId);
		dest.writeString(epgName);
		dest.writeString(epgStartTime);
	}
}
