package com.dalsanex.dvt4.logic.portal.uba.bean;

import android.os.Parcel;
import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

public class BeanLiveSeriesInfo extends BaseBean {

	public String backImg;
	public String drama;
	public String duration;
	public String endTime;
	public String episodeName;
	public String episodeNumber;
	public String liveImg;
	public String playbackAvaliable;
	public String programId;
	public String programName;
	public String startTime;
	public String updatedDrama;

	static public final Creator<BeanLiveSeriesInfo> CREATOR = new Creator<BeanLiveSeriesInfo>() {

		@Override
		public BeanLiveSeriesInfo createFromParcel(Parcel source) {
			return new BeanLiveSeriesInfo(source);
		}

		@Override
		public BeanLiveSeriesInfo[] newArray(int size) {
			return new BeanLiveSeriesInfo[size];
		}
	};

	public BeanLiveSeriesInfo() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	public BeanLiveSeriesInfo(Parcel source) {
		backImg = source.readString();
		drama = source.readString();
		duration = source.readString();
		endTime = source.readString();
		episodeName = source.readString();
		episodeNumber = source.readString();
		liveImg = source.readString();
		playbackAvaliable = source.readString();
		programId = source.readString();
		programName = source.readString();
		startTime = source.readString();
		updatedDrama = source.readString();
	}

	@Override
	public int describeContents() {

		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(backImg);
		dest.writeString(drama);
		dest.writeString(duration);
		dest.writeString(endTime);
		dest.writeString(episodeName);
		dest.writeString(episodeNumber);
		dest.writeString(liveImg);
		dest.writeString(playbackAvaliable);
		dest.writeString(programId);
		dest.writeString(programName);
		dest.writeString(startTime);
		dest.writeString(updatedDrama);
	}
}
