package com.dalsanex.dvt4.logic.portal.uba.bean;

import android.os.Parcel;
import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

public class BeanVodRecommend extends BaseBean {

	public String actors;
	public String categoryId;
	public String categoryName;
	public String columnId;
	public String columnName;
	public String description;
	public String director;
	public String imageUrl;
	public String json;
	public String programDes;
	public String programId;
	public String programName;
	public String programTime;
	public String provider;


	static public final Creator<BeanVodRecommend> CREATOR = new Creator<BeanVodRecommend>() {

		@Override
		public BeanVodRecommend createFromParcel(Parcel source) {
			return new BeanVodRecommend(source);
		}

		@Override
		public BeanVodRecommend[] newArray(int size) {
			return new BeanVodRecommend[size];
		}
	};

	public BeanVodRecommend() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	public BeanVodRecommend(Parcel source) {
		actors = source.readString();
		categoryId = source.readString();
		categoryName = source.readString();
		columnId = source.readString();
		columnName = source.readString();
		description = source.readString();
		director = source.readString();
		imageUrl = source.readString();
		json = source.readString();
		programDes = source.readString();
		programId = source.readString();
		programName = source.readString();
		programTime = source.readString();
		provider = source.readString();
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
		dest.writeString(json);
		dest.writeString(programDes);
		dest.writeString(programId);
		dest.writeString(programName);
		dest.writeString(programTime);
		dest.writeString(provider);
	}
}
