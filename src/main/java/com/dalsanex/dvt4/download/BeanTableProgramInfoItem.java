package com.dalsanex.dvt4.download;

import android.os.Parcel;
import com.dalsanex.dvt4.logic.portal.bean.BaseBean;
import com.dalsanex.dvt4.logic.portal.entity.DPrivateUrl;
import com.dalsanex.dvt4.logic.portal.vod.bean.BeanProgramItem;

public class BeanTableProgramInfoItem extends BaseBean {

	public String createTime;
	public String definition;
	public int downloadFileSize;
	public int downloadProgressSize;
	public int downloadStatus;
	public String downloadTime;
	public DPrivateUrl downloadUrl;
	public int downloadedSize;
	public String episodeId;
	public String episodeName;
	public String fileName;
	public String localName;
	public String localPath;
	public String movieAssetId;
	public String movieLength;
	public String movieProviderId;
	public DPrivateUrl movieUrl;
	public DPrivateUrl poster;
	public DPrivateUrl posterUrl;
	public String previewAssetId;
	public String previewProviderId;
	public DPrivateUrl previewUrl;
	public DPrivateUrl privateUrl;
	public String programId;
	public BeanProgramItem programInfo;
	public String programInfoName;
	public String programItemId;
	public String programName;
	public String qualityCode;
	public String resolution;
	public String savePath;
	public String seasonId;
	public int speed;
	public int stateCode;
	public String status;
	public String taskId;
	public String time;
	public String titleName;
	public int totalSize;
	public String typeFlag;
	public String updateTime;
	public DPrivateUrl urlInfo;
	public String urlMd5;

	static public final Creator<BeanTableProgramInfoItem> CREATOR = new Creator<BeanTableProgramInfoItem>() {

		@Override
		public BeanTableProgramInfoItem createFromParcel(Parcel source) {
			return new BeanTableProgramInfoItem(source);
		}

		@Override
		public BeanTableProgramInfoItem[] newArray(int size) {
			return new BeanTableProgramInfoItem[size];
		}
	};

	public BeanTableProgramInfoItem() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	@SuppressWarnings("unchecked")
	public BeanTableProgramInfoItem(Parcel source) {
		createTime = source.readString();
		definition = source.readString();
		downloadFileSize = source.readInt();
		downloadProgressSize = source.readInt();
		downloadStatus = source.readInt();
		downloadTime = source.readString();
		downloadUrl = (DPrivateUrl) source.readValue(BeanTableProgramInfoItem.class.getClassLoader());
		downloadedSize = source.readInt();
		episodeId = source.readString();
		episodeName = source.readString();
		fileName = source.readString();
		localName = source.readString();
		localPath = source.readString();
		movieAssetId = source.readString();
		movieLength = source.readString();
		movieProviderId = source.readString();
		movieUrl = (DPrivateUrl) source.readValue(BeanTableProgramInfoItem.class.getClassLoader());
		poster = (DPrivateUrl) source.readValue(BeanTableProgramInfoItem.class.getClassLoader());
		posterUrl = (DPrivateUrl) source.readValue(BeanTableProgramInfoItem.class.getClassLoader());
		previewAssetId = source.readString();
		previewProviderId = source.readString();
		previewUrl = (DPrivateUrl) source.readValue(BeanTableProgramInfoItem.class.getClassLoader());
		privateUrl = (DPrivateUrl) source.readValue(BeanTableProgramInfoItem.class.getClassLoader());
		programId = source.readString();
		programInfo = (BeanProgramItem) source.readValue(BeanTableProgramInfoItem.class.getClassLoader());
		programInfoName = source.readString();
		programItemId = source.readString();
		programName = source.readString();
		qualityCode = source.readString();
		resolution = source.readString();
		savePath = source.readString();
		seasonId = source.readString();
		speed = source.readInt();
		stateCode = source.readInt();
		status = source.readString();
		taskId = source.readString();
		time = source.readString();
		titleName = source.readString();
		totalSize = source.readInt();
		typeFlag = source.readString();
		updateTime = source.readString();
		urlInfo = (DPrivateUrl) source.readValue(BeanTableProgramInfoItem.class.getClassLoader());
		urlMd5 = source.readString();
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setDefinition(String definition) {
		this.definition = definition;
	}

	public int getDownloadFileSize() {
		return downloadFileSize;
	}

	public void setDownloadFileSize(int downloadFileSize) {
		this.downloadFileSize = downloadFileSize;
	}

	public int getDownloadProgressSize() {
		return downloadProgressSize;
	}

	public void setDownloadProgressSize(int downloadProgressSize) {
		this.downloadProgressSize = downloadProgressSize;
	}

	public int getDownloadStatus() {
		return downloadStatus;
	}

	public void setDownloadStatus(int downloadStatus) {
		this.downloadStatus = downloadStatus;
	}

	public String getDownloadTime() {
		return downloadTime;
	}

	public void setDownloadTime(String downloadTime) {
		this.downloadTime = downloadTime;
	}

	public int getDownloadedSize() {
		return downloadedSize;
	}

	public void setDownloadedSize(int downloadedSize) {
		this.downloadedSize = downloadedSize;
	}

	public String getEpisodeId() {
		return episodeId;
	}

	public String getEpisodeName() {
		return episodeName;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getLocalName() {
		return localName;
	}

	public void setLocalName(String localName) {
		this.localName = localName;
	}

	public String getLocalPath() {
		return localPath;
	}

	public void setLocalPath(String localPath) {
		this.localPath = localPath;
	}

	public String getProgramId() {
		return programId;
	}

	public BeanProgramItem getProgramInfo() {
		return programInfo;
	}

	public String getProgramInfoName() {
		return programInfoName;
	}

	public String getResolution() {
		return resolution;
	}

	public void setResolution(String resolution) {
		this.resolution = resolution;
	}

	public String getSavePath() {
		return savePath;
	}

	public void setSavePath(String savePath) {
		this.savePath = savePath;
	}

	public void setSeasonId(String seasonId) {
		this.seasonId = seasonId;
	}

	public int getSpeed() {
		return speed;
	}

	public void setSpeed(int speed) {
		this.speed = speed;
	}

	public void setStateCode(int stateCode) {
		this.stateCode = stateCode;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public int getTotalSize() {
		return totalSize;
	}

	public void setTotalSize(int totalSize) {
		this.totalSize = totalSize;
	}

	public String getTypeFlag() {
		return typeFlag;
	}

	/**
	 * The index of the chosen definition in the url table.
	 */
	public String getUrlIndex() {
		return definition;
	}

	public String getUrlMd5() {
		return urlMd5;
	}

	public void setUrlMd5(String urlMd5) {
		this.urlMd5 = urlMd5;
	}

	/**
	 * A download row for one episode: takes the ids, names and urls of the episode, which stays
	 * reachable as programInfo.
	 */
	public BeanTableProgramInfoItem(BeanProgramItem item) {
		programInfo = item;
		programId = item.programId;
		programItemId = item.programItemId;
		programName = item.programName;
		episodeId = item.episodeId;
		episodeName = item.episodeName;
		titleName = item.titleName;
		movieAssetId = item.movieAssertId;
		// The download grid's task takes qualityCode as its movieAssertID (stored as movieAssetId).
		qualityCode = item.movieAssertId;
		movieProviderId = item.movieProviderId;
		movieLength = item.movieLength;
		movieUrl = item.movieUrl;
		previewAssetId = item.previewAssetId;
		previewProviderId = item.previewProviderId;
		previewUrl = item.previewUrl;
		posterUrl = item.posterUrl;
		downloadUrl = item.downloadUrl;
		urlInfo = item.urlInfo;
		time = item.time;
		updateTime = item.updateTime;
	}

	@Override
	public int describeContents() {

		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(createTime);
		dest.writeString(definition);
		dest.writeInt(downloadFileSize);
		dest.writeInt(downloadProgressSize);
		dest.writeInt(downloadStatus);
		dest.writeString(downloadTime);
		dest.writeValue(downloadUrl);
		dest.writeInt(downloadedSize);
		dest.writeString(episodeId);
		dest.writeString(episodeName);
		dest.writeString(fileName);
		dest.writeString(localName);
		dest.writeString(localPath);
		dest.writeString(movieAssetId);
		dest.writeString(movieLength);
		dest.writeString(movieProviderId);
		dest.writeValue(movieUrl);
		dest.writeValue(poster);
		dest.writeValue(posterUrl);
		dest.writeString(previewAssetId);
		dest.writeString(previewProviderId);
		dest.writeValue(previewUrl);
		dest.writeValue(privateUrl);
		dest.writeString(programId);
		dest.writeValue(programInfo);
		dest.writeString(programInfoName);
		dest.writeString(programItemId);
		dest.writeString(programName);
		dest.writeString(qualityCode);
		dest.writeString(resolution);
		dest.writeString(savePath);
		dest.writeString(seasonId);
		dest.writeInt(speed);
		dest.writeInt(stateCode);
		dest.writeString(status);
		dest.writeString(taskId);
		dest.writeString(time);
		dest.writeString(titleName);
		dest.writeInt(totalSize);
		dest.writeString(typeFlag);
		dest.writeString(updateTime);
		dest.writeValue(urlInfo);
		dest.writeString(urlMd5);
	}

	// Read by the detail screen when it starts the download of one episode.
	public String getItemId() {
		return programItemId;
	}

	public String getItemName() {
		return titleName;
	}

	public String getProgramName() {
		return programName;
	}

	public DPrivateUrl getUrlInfo() {
		return urlInfo;
	}

	/** The type of the episode this row was made from; null when it has none. */
	public String getProgramType() {
		return programInfo == null ? null : programInfo.programType;
	}
}
