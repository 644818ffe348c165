package com.dalsanex.dvt4.logic.portal.uba.bean;

import android.os.Parcel;
import com.dalsanex.dvt4.logic.portal.bean.BaseBean;
import com.dalsanex.dvt4.logic.portal.entity.DPrivateUrl;

public class BeanRankProgram extends BaseBean {

	public String charges;
	public String description;
	public DPrivateUrl imgUrl;
	public String name;
	public String playTime;
	public DPrivateUrl posterUrl;
	public String programID;
	public String programId;
	public String programName;

	static public final Creator<BeanRankProgram> CREATOR = new Creator<BeanRankProgram>() {

		@Override
		public BeanRankProgram createFromParcel(Parcel source) {
			return new BeanRankProgram(source);
		}

		@Override
		public BeanRankProgram[] newArray(int size) {
			return new BeanRankProgram[size];
		}
	};

	public BeanRankProgram() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	@SuppressWarnings("unchecked")
	public BeanRankProgram(Parcel source) {
		charges = source.readString();
		description = source.readString();
		imgUrl = (DPrivateUrl) source.readValue(BeanRankProgram.class.getClassLoader());
		name = source.readString();
		playTime = source.readString();
		posterUrl = (DPrivateUrl) source.readValue(BeanRankProgram.class.getClassLoader());
		programID = source.readString();
		programId = source.readString();
		programName = source.readString();
	}

	@Override
	public int describeContents() {

		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(charges);
		dest.writeString(description);
		dest.writeValue(imgUrl);
		dest.writeString(name);
		dest.writeString(playTime);
		dest.writeValue(posterUrl);
		dest.writeString(programID);
		dest.writeString(programId);
		dest.writeString(programName);
	}
}
