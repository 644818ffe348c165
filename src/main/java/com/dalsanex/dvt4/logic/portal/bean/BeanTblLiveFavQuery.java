package com.dalsanex.dvt4.logic.portal.bean;

import android.os.Parcel;

public class BeanTblLiveFavQuery extends BaseBean {

	public String channelId;
	public String channelName;
	public String createTime;
	public String imageUrl;
	public String localModifyTime;
	public String serverModifyTime;
	public String status;
	public String updateTime;

	static public final Creator<BeanTblLiveFavQuery> CREATOR = new Creator<BeanTblLiveFavQuery>() {

		@Override
		public BeanTblLiveFavQuery createFromParcel(Parcel source) {
			return new BeanTblLiveFavQuery(source);
		}

		@Override
		public BeanTblLiveFavQuery[] newArray(int size) {
			return new BeanTblLiveFavQuery[size];
		}
	};

	public BeanTblLiveFavQuery() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	public BeanTblLiveFavQuery(Parcel source) {
		channelId = source.readString();
		channelName = source.readString();
		createTime = source.readString();
		imageUrl = source.readString();
		localModifyTime = source.readString();
		serverModifyTime = source.readString();
		status = source.readString();
		updateTime = source.readString();
	}

	@Override
	public int describeContents() {

		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(channelId);
		dest.writeString(channelName);
		dest.writeString(createTime);
		dest.writeString(imageUrl);
		dest.writeString(localModifyTime);
		dest.writeString(serverModifyTime);
		dest.writeString(status);
		dest.writeString(updateTime);
	}
}
