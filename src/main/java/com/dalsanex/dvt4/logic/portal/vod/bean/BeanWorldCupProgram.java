package com.dalsanex.dvt4.logic.portal.vod.bean;

import android.os.Parcel;
import com.dalsanex.dvt4.logic.portal.bean.BaseBean;
import com.dalsanex.dvt4.logic.portal.entity.DPrivateUrl;

public class BeanWorldCupProgram extends BaseBean {

	public String assertId;
	public String categoryId;
	public String categoryName;
	public String charges;
	public String columnId;
	public String columnName;
	public String description;
	public String director;
	public DPrivateUrl fullUrl;
	public String hdFlag;
	public String id;
	public String length;
	public String location;
	public String name;
	public String playCount;
	public DPrivateUrl posterImage;
	public String programType;
	public String providerId;
	public String rank;
	public String stars;
	public String updateTime;

	static public final Creator<BeanWorldCupProgram> CREATOR = new Creator<BeanWorldCupProgram>() {

		@Override
		public BeanWorldCupProgram createFromParcel(Parcel source) {
			return new BeanWorldCupProgram(source);
		}

		@Override
		public BeanWorldCupProgram[] newArray(int size) {
			return new BeanWorldCupProgram[size];
		}
	};

	public BeanWorldCupProgram() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	@SuppressWarnings("unchecked")
	public BeanWorldCupProgram(Parcel source) {
		assertId = source.readString();
		categoryId = source.readString();
		categoryName = source.readString();
		charges = source.readString();
		columnId = source.readString();
		columnName = source.readString();
		description = source.readString();
		director = source.readString();
		fullUrl = (DPrivateUrl) source.readValue(BeanWorldCupProgram.class.getClassLoader());
		hdFlag = source.readString();
		id = source.readString();
		length = source.readString();
		location = source.readString();
		name = source.readString();
		playCount = source.readString();
		posterImage = (DPrivateUrl) source.readValue(BeanWorldCupProgram.class.getClassLoader());
		programType = source.readString();
		providerId = source.readString();
		rank = source.readString();
		stars = source.readString();
		updateTime = source.readString();
	}

	@Override
	public int describeContents() {

		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(assertId);
		dest.writeString(categoryId);
		dest.writeString(categoryName);
		dest.writeString(charges);
		dest.writeString(columnId);
		dest.writeString(columnName);
		dest.writeString(description);
		dest.writeString(director);
		dest.writeValue(fullUrl);
		dest.writeString(hdFlag);
		dest.writeString(id);
		dest.writeString(length);
		dest.writeString(location);
		dest.writeString(name);
		dest.writeString(playCount);
		dest.writeValue(posterImage);
		dest.writeString(programType);
		dest.writeString(providerId);
		dest.writeString(rank);
		dest.writeString(stars);
		dest.writeString(updateTime);
	}
}
