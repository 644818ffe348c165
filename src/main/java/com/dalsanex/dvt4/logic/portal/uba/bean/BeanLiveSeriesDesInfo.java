package com.dalsanex.dvt4.logic.portal.uba.bean;

import android.os.Parcel;
import com.dalsanex.dvt4.logic.portal.bean.BaseBean;
import com.dalsanex.dvt4.logic.portal.entity.DPrivateUrl;

public class BeanLiveSeriesDesInfo extends BaseBean {

	public String channelNumber;
	public String endTime;
	public String epgSeriesActors;
	public String epgSeriesDirector;
	public String freq;
	public DPrivateUrl liveAddress;
	public String networkID;
	public String onetID;
	public DPrivateUrl playAddress;
	public String programDes;
	public String programId;
	public String programName;
	public String rank;
	public String serviceId;
	public String startTime;

	static public final Creator<BeanLiveSeriesDesInfo> CREATOR = new Creator<BeanLiveSeriesDesInfo>() {

		@Override
		public BeanLiveSeriesDesInfo createFromParcel(Parcel source) {
			return new BeanLiveSeriesDesInfo(source);
		}

		@Override
		public BeanLiveSeriesDesInfo[] newArray(int size) {
			return new BeanLiveSeriesDesInfo[size];
		}
	};

	public BeanLiveSeriesDesInfo() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	@SuppressWarnings("unchecked")
	public BeanLiveSeriesDesInfo(Parcel source) {
		channelNumber = source.readString();
		endTime = source.readString();
		epgSeriesActors = source.readString();
		epgSeriesDirector = source.readString();
		freq = source.readString();
		liveAddress = (DPrivateUrl) source.readValue(BeanLiveSeriesDesInfo.class.getClassLoader());
		networkID = source.readString();
		onetID = source.readString();
		playAddress = (DPrivateUrl) source.readValue(BeanLiveSeriesDesInfo.class.getClassLoader());
		programDes = source.readString();
		programId = source.readString();
		programName = source.readString();
		rank = source.readString();
		serviceId = source.readString();
		startTime = source.readString();
	}

	@Override
	public int describeContents() {

		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(channelNumber);
		dest.writeString(endTime);
		dest.writeString(epgSeriesActors);
		dest.writeString(epgSeriesDirector);
		dest.writeString(freq);
		dest.writeValue(liveAddress);
		dest.writeString(networkID);
		dest.writeString(onetID);
		dest.writeValue(playAddress);
		dest.writeString(programDes);
		dest.writeString(programId);
		dest.writeString(programName);
		dest.writeString(rank);
		dest.writeString(serviceId);
		dest.writeString(startTime);
	}
}
