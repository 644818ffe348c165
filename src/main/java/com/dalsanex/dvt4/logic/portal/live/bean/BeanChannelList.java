package com.dalsanex.dvt4.logic.portal.live.bean;

import android.os.Parcel;
import com.dalsanex.dvt4.logic.portal.bean.BaseBean;
import com.dalsanex.dvt4.logic.portal.entity.DPrivateUrl;
import java.util.ArrayList;

public class BeanChannelList extends BaseBean {

	public String audioPid;
	public ArrayList<String> categoryIds;
	public String channelCategory;
	public String channelCode;
	public String channelDes;
	public String channelID;
	public String channelId;
	public String channelName;
	public String channelSource;
	public String channelSourceCode;
	public String channelType;
	public String channelUniqueId;
	public DPrivateUrl channelUrl;
	public String charges;
	public String freq;
	public String frequency;
	public String hdFlag;
	public String id;
	public DPrivateUrl imageUrl;
	public String intranetSetting;
	public String liveRealImg;
	public DPrivateUrl logo;
	public String modulation;
	public String name;
	public String networkId;
	public String onId;
	public String onetId;
	public String originalNetworkId;
	public String otherInfo;
	public String outerNetSetting;
	public String peopleCount;
	public DPrivateUrl primaryTable;
	public DPrivateUrl privateUrl;
	public String programNumber;
	public String rank;
	public String realTimeViewerNum;
	public DPrivateUrl secondaryTable;
	public String serviceId;
	public String showViewerType;
	public String symbolRate;
	public String timeshiftEnable;
	public DPrivateUrl timeshiftUrl;
	public String totalViewerNum;
	public String transportStreamId;
	public String tsId;
	public String uniqueId;
	public String videoPid;

	static public final Creator<BeanChannelList> CREATOR = new Creator<BeanChannelList>() {

		@Override
		public BeanChannelList createFromParcel(Parcel source) {
			return new BeanChannelList(source);
		}

		@Override
		public BeanChannelList[] newArray(int size) {
			return new BeanChannelList[size];
		}
	};

	public BeanChannelList() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	@SuppressWarnings("unchecked")
	public BeanChannelList(Parcel source) {
		audioPid = source.readString();
		categoryIds = (ArrayList<String>) source.readValue(BeanChannelList.class.getClassLoader());
		channelCategory = source.readString();
		channelCode = source.readString();
		channelDes = source.readString();
		channelID = source.readString();
		channelId = source.readString();
		channelName = source.readString();
		channelSource = source.readString();
		channelSourceCode = source.readString();
		channelType = source.readString();
		channelUniqueId = source.readString();
		channelUrl = (DPrivateUrl) source.readValue(BeanChannelList.class.getClassLoader());
		charges = source.readString();
		freq = source.readString();
		frequency = source.readString();
		hdFlag = source.readString();
		id = source.readString();
		imageUrl = (DPrivateUrl) source.readValue(BeanChannelList.class.getClassLoader());
		intranetSetting = source.readString();
		liveRealImg = source.readString();
		logo = (DPrivateUrl) source.readValue(BeanChannelList.class.getClassLoader());
		modulation = source.readString();
		name = source.readString();
		networkId = source.readString();
		onId = source.readString();
		onetId = source.readString();
		originalNetworkId = source.readString();
		otherInfo = source.readString();
		outerNetSetting = source.readString();
		peopleCount = source.readString();
		primaryTable = (DPrivateUrl) source.readValue(BeanChannelList.class.getClassLoader());
		privateUrl = (DPrivateUrl) source.readValue(BeanChannelList.class.getClassLoader());
		programNumber = source.readString();
		rank = source.readString();
		realTimeViewerNum = source.readString();
		secondaryTable = (DPrivateUrl) source.readValue(BeanChannelList.class.getClassLoader());
		serviceId = source.readString();
		showViewerType = source.readString();
		symbolRate = source.readString();
		timeshiftEnable = source.readString();
		timeshiftUrl = (DPrivateUrl) source.readValue(BeanChannelList.class.getClassLoader());
		totalViewerNum = source.readString();
		transportStreamId = source.readString();
		tsId = source.readString();
		uniqueId = source.readString();
		videoPid = source.readString();
	}

	@Override
	public int describeContents() {

		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(audioPid);
		dest.writeValue(categoryIds);
		dest.writeString(channelCategory);
		dest.writeString(channelCode);
		dest.writeString(channelDes);
		dest.writeString(channelID);
		dest.writeString(channelId);
		dest.writeString(channelName);
		dest.writeString(channelSource);
		dest.writeString(channelSourceCode);
		dest.writeString(channelType);
		dest.writeString(channelUniqueId);
		dest.writeValue(channelUrl);
		dest.writeString(charges);
		dest.writeString(freq);
		dest.writeString(frequency);
		dest.writeString(hdFlag);
		dest.writeString(id);
		dest.writeValue(imageUrl);
		dest.writeString(intranetSetting);
		dest.writeString(liveRealImg);
		dest.writeValue(logo);
		dest.writeString(modulation);
		dest.writeString(name);
		dest.writeString(networkId);
		dest.writeString(onId);
		dest.writeString(onetId);
		dest.writeString(originalNetworkId);
		dest.writeString(otherInfo);
		dest.writeString(outerNetSetting);
		dest.writeString(peopleCount);
		dest.writeValue(primaryTable);
		dest.writeValue(privateUrl);
		dest.writeString(programNumber);
		dest.writeString(rank);
		dest.writeString(realTimeViewerNum);
		dest.writeValue(secondaryTable);
		dest.writeString(serviceId);
		dest.writeString(showViewerType);
		dest.writeString(symbolRate);
		dest.writeString(timeshiftEnable);
		dest.writeValue(timeshiftUrl);
		dest.writeString(totalViewerNum);
		dest.writeString(transportStreamId);
		dest.writeString(tsId);
		dest.writeString(uniqueId);
		dest.writeString(videoPid);
	}
}
