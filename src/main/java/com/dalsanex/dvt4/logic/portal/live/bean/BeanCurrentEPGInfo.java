package com.dalsanex.dvt4.logic.portal.live.bean;

import android.os.Parcel;
import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

public class BeanCurrentEPGInfo extends BaseBean {

	public String channelID;
	public String channelId;
	public String currentEndTime;
	public String currentProgramDes;
	public String currentProgramName;
	public String currentStartTime;
	public String endTime;
	public String id;
	public String nextEndTime;
	public String nextProgramDes;
	public String nextProgramName;
	public String nextStartTime;
	public String programName;
	public String startTime;

	static public final Creator<BeanCurrentEPGInfo> CREATOR = new Creator<BeanCurrentEPGInfo>() {

		@Override
		public BeanCurrentEPGInfo createFromParcel(Parcel source) {
			return new BeanCurrentEPGInfo(source);
		}

		@Override
		public BeanCurrentEPGInfo[] newArray(int size) {
			return new BeanCurrentEPGInfo[size];
		}
	};

	public BeanCurrentEPGInfo() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	public BeanCurrentEPGInfo(Parcel source) {
		channelID = source.readString();
		channelId = source.readString();
		currentEndTime = source.readString();
		currentProgramDes = source.readString();
		currentProgramName = source.readString();
		currentStartTime = source.readString();
		endTime = source.readString();
		id = source.readString();
		nextEndTime = source.readString();
		nextProgramDes = source.readString();
		nextProgramName = source.readString();
		nextStartTime = source.readString();
		programName = source.readString();
		startTime = source.readString();
	}

	@Override
	public int describeContents() {

		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(channelID);
		dest.writeString(channelId);
		dest.writeString(currentEndTime);
		dest.writeString(currentProgramDes);
		dest.writeString(currentProgramName);
		dest.writeString(currentStartTime);
		dest.writeString(endTime);
		dest.writeString(id);
		dest.writeString(nextEndTime);
		dest.writeString(nextProgramDes);
		dest.writeString(nextProgramName);
		dest.writeString(nextStartTime);
		dest.writeString(programName);
		dest.writeString(startTime);
	}
}
