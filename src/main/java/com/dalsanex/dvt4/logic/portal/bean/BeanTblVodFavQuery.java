package com.dalsanex.dvt4.logic.portal.bean;

import android.os.Parcel;

public class BeanTblVodFavQuery extends BaseBean {

	public String actors;
	public String categoryCode;
	public String columnId;
	public String columnName;
	public String director;
	public String imageUrl;
	public String localModifyTime;
	public String name;
	public String posterJson;
	public String programId;
	public String programName;
	public String rank;
	public String serverModifyTime;
	public String status;
	public String year;

	static public final Creator<BeanTblVodFavQuery> CREATOR = new Creator<BeanTblVodFavQuery>() {

		@Override
		public BeanTblVodFavQuery createFromParcel(Parcel source) {
			return new BeanTblVodFavQuery(source);
		}

		@Override
		public BeanTblVodFavQuery[] newArray(int size) {
			return new BeanTblVodFavQuery[size];
		}
	};

	public BeanTblVodFavQuery() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	public BeanTblVodFavQuery(Parcel source) {
		actors = source.readString();
		categoryCode = source.readString();
		columnId = source.readString();
		columnName = source.readString();
		director = source.readString();
		imageUrl = source.readString();
		localModifyTime = source.readString();
		name = source.readString();
		posterJson = source.readString();
		programId = source.readString();
		programName = source.readString();
		rank = source.readString();
		serverModifyTime = source.readString();
		status = source.readString();
		year = source.readString();
	}

	@Override
	public int describeContents() {

		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(actors);
		dest.writeString(categoryCode);
		dest.writeString(columnId);
		dest.writeString(columnName);
		dest.writeString(director);
		dest.writeString(imageUrl);
		dest.writeString(localModifyTime);
		dest.writeString(name);
		dest.writeString(posterJson);
		dest.writeString(programId);
		dest.writeString(programName);
		dest.writeString(rank);
		dest.writeString(serverModifyTime);
		dest.writeString(status);
		dest.writeString(year);
	}

	// Set by the detail screen when it adds a favourite; not parcelled.
	public String programType;
	public String summary;
}
