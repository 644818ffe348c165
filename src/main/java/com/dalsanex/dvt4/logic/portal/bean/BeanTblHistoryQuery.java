package com.dalsanex.dvt4.logic.portal.bean;

import android.os.Parcel;

public class BeanTblHistoryQuery extends BaseBean {

	public String assertId;
	public String assetId;
	public String columnId;
	public String completed;
	public String contentId;
	public String createTime;
	public String episodeId;
	public String episodeIndex;
	public String episodeName;
	public String historyId;
	public String historyKey;
	public String historyTime;
	public String historyType;
	public String imageUrl;
	public String lastPosition;
	public String localModifyTime;
	public String playPosition;
	public String programCode;
	public String programId;
	public String programName;
	public String programType;
	public String providerId;
	public String remark;
	public String serverModifyTime;
	public String status;
	public String syncFlag;
	public String title;
	public String titleName;
	public String updateTime;

	static public final Creator<BeanTblHistoryQuery> CREATOR = new Creator<BeanTblHistoryQuery>() {

		@Override
		public BeanTblHistoryQuery createFromParcel(Parcel source) {
			return new BeanTblHistoryQuery(source);
		}

		@Override
		public BeanTblHistoryQuery[] newArray(int size) {
			return new BeanTblHistoryQuery[size];
		}
	};

	public BeanTblHistoryQuery() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	public BeanTblHistoryQuery(Parcel source) {
		assertId = source.readString();
		assetId = source.readString();
		columnId = source.readString();
		completed = source.readString();
		contentId = source.readString();
		createTime = source.readString();
		episodeId = source.readString();
		episodeIndex = source.readString();
		historyId = source.readString();
		historyKey = source.readString();
		historyTime = source.readString();
		historyType = source.readString();
		imageUrl = source.readString();
		lastPosition = source.readString();
		localModifyTime = source.readString();
		playPosition = source.readString();
		programCode = source.readString();
		programId = source.readString();
		programName = source.readString();
		programType = source.readString();
		providerId = source.readString();
		remark = source.readString();
		serverModifyTime = source.readString();
		status = source.readString();
		syncFlag = source.readString();
		title = source.readString();
		titleName = source.readString();
		updateTime = source.readString();
		episodeName = source.readString();
	}

	@Override
	public int describeContents() {

		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(assertId);
		dest.writeString(assetId);
		dest.writeString(columnId);
		dest.writeString(completed);
		dest.writeString(contentId);
		dest.writeString(createTime);
		dest.writeString(episodeId);
		dest.writeString(episodeIndex);
		dest.writeString(historyId);
		dest.writeString(historyKey);
		dest.writeString(historyTime);
		dest.writeString(historyType);
		dest.writeString(imageUrl);
		dest.writeString(lastPosition);
		dest.writeString(localModifyTime);
		dest.writeString(playPosition);
		dest.writeString(programCode);
		dest.writeString(programId);
		dest.writeString(programName);
		dest.writeString(programType);
		dest.writeString(providerId);
		dest.writeString(remark);
		dest.writeString(serverModifyTime);
		dest.writeString(status);
		dest.writeString(syncFlag);
		dest.writeString(title);
		dest.writeString(titleName);
		dest.writeString(updateTime);
		dest.writeString(episodeName);
	}

	// Set by the detail screen's play history; not parcelled.
	public String serviceId;
	public String vodId;

	/** This is a stored play-history row (an empty query has no program id). */
	public boolean hasRecord() {
		return programId != null && programId.length() > 0;
	}
}
