package com.dalsanex.dvt4.logic.portal.vod.bean;

import android.os.Parcel;
import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

public class BeanWelcomeListInfos extends BaseBean {

	public String actors;
	public String categoryId;
	public String categoryName;
	public String columnId;
	public String columnName;
	public String description;
	public String director;
	public String imageUrl;
	public String programDes;
	public String programId;
	public String programName;
	public String programTime;
	public String provider;

	static public final Creator<BeanWelcomeListInfos> CREATOR = new Creator<BeanWelcomeListInfos>() {

		@Override
		public BeanWelcomeListInfos createFromParcel(Parcel source) {
			return new BeanWelcomeListInfos(source);
		}

		@Override
		public BeanWelcomeListInfos[] newArray(int size) {
			return new BeanWelcomeListInfos[size];
		}
	};

	public BeanWelcomeListInfos() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	public BeanWelcomeListInfos(Parcel source) {
		actors = source.readString();
		categoryId = source.readString();
		categoryName = source.readString();
		columnId = source.readString();
		columnName = source.readString();
		description = source.readString();
		director = source.readString();
		imageUrl = source.readString();
		programDes = source.readString();
		programId = source.readString();
		programName = source.readString();
		programTime = source.readString();
		provider = source.readString();
	}

	public void setActors(String actors) {
		this.actors = actors;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDirector(String director) {
		this.director = director;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setProgramDes(String programDes) {
		this.programDes = programDes;
	}

	public void setProgramId(String programId) {
		this.programId = programId;
	}

	public void setProgramName(String programName) {
		this.programName = programName;
	}

	public void setProgramTime(String programTime) {
		this.programTime = programTime;
	}

	public void setProvider(String provider) {
		this.provider = provider;
	}

	@Override
	public int describeContents() {

		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(actors);
		dest.writeString(categoryId);
		dest.writeString(categoryName);
		dest.writeString(columnId);
		dest.writeString(columnName);
		dest.writeString(description);
		dest.writeString(director);
		dest.writeString(imageUrl);
		dest.writeString(programDes);
		dest.writeString(programId);
		dest.writeString(programName);
		dest.writeString(programTime);
		dest.writeString(provider);
	}
}
