package com.dalsanex.dvt4.logic.portal.discover.bean;

import android.os.Parcel;
import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

public class BeanLiveShowData extends BaseBean {

	public String endTime;
	public String isHost;
	public String posterImageUrl;
	public String showDesc;
	public String showId;
	public String showName;
	public String showStatus;
	public String showUrl;
	public String startTime;
	public String viewNumber;

	static public final Creator<BeanLiveShowData> CREATOR = new Creator<BeanLiveShowData>() {

		@Override
		public BeanLiveShowData createFromParcel(Parcel source) {
			return new BeanLiveShowData(source);
		}

		@Override
		public BeanLiveShowData[] newArray(int size) {
			return new BeanLiveShowData[size];
		}
	};

	public BeanLiveShowData() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	public BeanLiveShowData(Parcel source) {
		endTime = source.readString();
		isHost = source.readString();
		posterImageUrl = source.readString();
		showDesc = source.readString();
		showId = source.readString();
		showName = source.readString();
		showStatus = source.readString();
		showUrl = source.readString();
		startTime = source.readString();
		viewNumber = source.readString();
	}

	@Override
	public int describeContents() {

		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(endTime);
		dest.writeString(isHost);
		dest.writeString(posterImageUrl);
		dest.writeString(showDesc);
		dest.writeString(showId);
		dest.writeString(showName);
		dest.writeString(showStatus);
		dest.writeString(showUrl);
		dest.writeString(startTime);
		dest.writeString(viewNumber);
	}
}
