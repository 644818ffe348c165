package com.dalsanex.dvt4.logic.portal.live.bean;

import android.os.Parcel;
import com.dalsanex.dvt4.logic.portal.bean.BaseBean;
import com.dalsanex.dvt4.logic.portal.entity.DPrivateUrl;

public class BeanEPGInfoList extends BaseBean {

	public String beginTime;
	public String channelName;
	public String endTime;
	public String end_time;
	public String epgDes;
	public String epgId;
	public DPrivateUrl epgImageDes;
	public DPrivateUrl epgImageUrl;
	public String epgName;
	public String epgSeriesId;
	public String epgSeriesName;
	public String epgSeriesTypeId;
	public String epgSeriesTypeName;
	public String freq;
	public DPrivateUrl historyUrl;
	public DPrivateUrl imgUrl;
	public DPrivateUrl logo;
	public String networkID;
	public String networkId;
	public String onetID;
	public String onetId;
	public DPrivateUrl privateUrl;
	public String programDes;
	public String programID;
	public String programId;
	public String programName;
	public String rank;
	public DPrivateUrl reviewPath;
	public String seriesId;
	public String seriesName;
	public String seriesTypeId;
	public String seriesTypeName;
	public String serviceID;
	public String serviceId;
	public String startTime;
	public String start_time;
	public String thumbnailJsonPath;
	public String tsID;
	public String tsId;

	static public final Creator<BeanEPGInfoList> CREATOR = new Creator<BeanEPGInfoList>() {

		@Override
		public BeanEPGInfoList createFromParcel(Parcel source) {
			return new BeanEPGInfoList(source);
		}

		@Override
		public BeanEPGInfoList[] newArray(int size) {
			return new BeanEPGInfoList[size];
		}
	};

	public BeanEPGInfoList() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	@SuppressWarnings("unchecked")
	public BeanEPGInfoList(Parcel source) {
		beginTime = source.readString();
		channelName = source.readString();
		endTime = source.readString();
		end_time = source.readString();
		epgDes = source.readString();
		epgId = source.readString();
		epgImageDes = (DPrivateUrl) source.readValue(BeanEPGInfoList.class.getClassLoader());
		epgImageUrl = (DPrivateUrl) source.readValue(BeanEPGInfoList.class.getClassLoader());
		epgName = source.readString();
		epgSeriesId = source.readString();
		epgSeriesName = source.readString();
		epgSeriesTypeId = source.readString();
		epgSeriesTypeName = source.readString();
		freq = source.readString();
		historyUrl = (DPrivateUrl) source.readValue(BeanEPGInfoList.class.getClassLoader());
		imgUrl = (DPrivateUrl) source.readValue(BeanEPGInfoList.class.getClassLoader());
		logo = (DPrivateUrl) source.readValue(BeanEPGInfoList.class.getClassLoader());
		networkID = source.readString();
		networkId = source.readString();
		onetID = source.readString();
		onetId = source.readString();
		privateUrl = (DPrivateUrl) source.readValue(BeanEPGInfoList.class.getClassLoader());
		programDes = source.readString();
		programID = source.readString();
		programId = source.readString();
		programName = source.readString();
		rank = source.readString();
		reviewPath = (DPrivateUrl) source.readValue(BeanEPGInfoList.class.getClassLoader());
		seriesId = source.readString();
		seriesName = source.readString();
		seriesTypeId = source.readString();
		seriesTypeName = source.readString();
		serviceID = source.readString();
		serviceId = source.readString();
		startTime = source.readString();
		start_time = source.readString();
		thumbnailJsonPath = source.readString();
		tsID = source.readString();
		tsId = source.readString();
	}

	/**
	 * Copies every field of other; the url and list objects are shared, not copied.
	 */
	public BeanEPGInfoList(BeanEPGInfoList other) {
		beginTime = other.beginTime;
		channelName = other.channelName;
		endTime = other.endTime;
		end_time = other.end_time;
		epgDes = other.epgDes;
		epgId = other.epgId;
		epgImageDes = other.epgImageDes;
		epgImageUrl = other.epgImageUrl;
		epgName = other.epgName;
		epgSeriesId = other.epgSeriesId;
		epgSeriesName = other.epgSeriesName;
		epgSeriesTypeId = other.epgSeriesTypeId;
		epgSeriesTypeName = other.epgSeriesTypeName;
		freq = other.freq;
		historyUrl = other.historyUrl;
		imgUrl = other.imgUrl;
		logo = other.logo;
		networkID = other.networkID;
		networkId = other.networkId;
		onetID = other.onetID;
		onetId = other.onetId;
		privateUrl = other.privateUrl;
		programDes = other.programDes;
		programID = other.programID;
		programId = other.programId;
		programName = other.programName;
		rank = other.rank;
		reviewPath = other.reviewPath;
		seriesId = other.seriesId;
		seriesName = other.seriesName;
		seriesTypeId = other.seriesTypeId;
		seriesTypeName = other.seriesTypeName;
		serviceID = other.serviceID;
		serviceId = other.serviceId;
		startTime = other.startTime;
		start_time = other.start_time;
		thumbnailJsonPath = other.thumbnailJsonPath;
		tsID = other.tsID;
		tsId = other.tsId;
	}

	@Override
	public int describeContents() {

		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(beginTime);
		dest.writeString(channelName);
		dest.writeString(endTime);
		dest.writeString(end_time);
		dest.writeString(epgDes);
		dest.writeString(epgId);
		dest.writeValue(epgImageDes);
		dest.writeValue(epgImageUrl);
		dest.writeString(epgName);
		dest.writeString(epgSeriesId);
		dest.writeString(epgSeriesName);
		dest.writeString(epgSeriesTypeId);
		dest.writeString(epgSeriesTypeName);
		dest.writeString(freq);
		dest.writeValue(historyUrl);
		dest.writeValue(imgUrl);
		dest.writeValue(logo);
		dest.writeString(networkID);
		dest.writeString(networkId);
		dest.writeString(onetID);
		dest.writeString(onetId);
		dest.writeValue(privateUrl);
		dest.writeString(programDes);
		dest.writeString(programID);
		dest.writeString(programId);
		dest.writeString(programName);
		dest.writeString(rank);
		dest.writeValue(reviewPath);
		dest.writeString(seriesId);
		dest.writeString(seriesName);
		dest.writeString(seriesTypeId);
		dest.writeString(seriesTypeName);
		dest.writeString(serviceID);
		dest.writeString(serviceId);
		dest.writeString(startTime);
		dest.writeString(start_time);
		dest.writeString(thumbnailJsonPath);
		dest.writeString(tsID);
		dest.writeString(tsId);
	}
}
