package com.dalsanex.dvt4.logic.portal.bean;

import android.os.Parcel;

public class BeanTblRemindQuery extends BaseBean {

	public String channelId;
	public String channelName;
	public String channelUrl;
	public String createTime;
	public String defaultUrl;
	public String imageUrl;
	public String localModifyTime;
	public String programId;
	public String programName;
	public String remindStatus;
	public String remindTime;
	public String remindType;
	public String serverModifyTime;
	public String serviceId;
	public String specialProgramName;
	public String startEpg;
	public String startTime;
	public String status;
	public String uid;
	public String updateTime;
	public String urlJson;

	static public final Creator<BeanTblRemindQuery> CREATOR = new Creator<BeanTblRemindQuery>() {

		@Override
		public BeanTblRemindQuery createFromParcel(Parcel source) {
			return new BeanTblRemindQuery(source);
		}

		@Override
		public BeanTblRemindQuery[] newArray(int size) {
			return new BeanTblRemindQuery[size];
		}
	};

	public BeanTblRemindQuery() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	public BeanTblRemindQuery(Parcel source) {
		channelId = source.readString();
		channelName = source.readString();
		channelUrl = source.readString();
		createTime = source.readString();
		defaultUrl = source.readString();
		imageUrl = source.readString();
		localModifyTime = source.readString();
		programId = source.readString();
		programName = source.readString();
		remindStatus = source.readString();
		remindTime = source.readString();
		remindType = source.readString();
		serverModifyTime = source.readString();
		serviceId = source.readString();
		specialProgramName = source.readString();
		startEpg = source.readString();
		startTime = source.readString();
		status = source.readString();
		uid = source.readString();
		updateTime = source.readString();
		urlJson = source.readString();
	}

	@Override
	public int describeContents() {

		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(channelId);
		dest.writeString(channelName);
		dest.writeString(channelUrl);
		dest.writeString(createTime);
		dest.writeString(defaultUrl);
		dest.writeString(imageUrl);
		dest.writeString(localModifyTime);
		dest.writeString(programId);
		dest.writeString(programName);
		dest.writeString(remindStatus);
		dest.writeString(remindTime);
		dest.writeString(remindType);
		dest.writeString(serverModifyTime);
		dest.writeString(serviceId);
		dest.writeString(specialProgramName);
		dest.writeString(startEpg);
		dest.writeString(startTime);
		dest.writeString(status);
		dest.writeString(uid);
		dest.writeString(updateTime);
		dest.writeString(urlJson);
	}
}
