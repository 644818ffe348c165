package com.dalsanex.dvt4.logic.portal.vod.bean;

import android.os.Parcel;
import com.dalsanex.dvt4.logic.portal.bean.BaseBean;
import com.dalsanex.dvt4.logic.portal.entity.DPrivateUrl;

public class BeanProgramItem extends BaseBean {

	public String assetId;
	public String channelId;
	public String contentId;
	public Object definitionInfo;
	public Object definitions;
	public DPrivateUrl downloadUrl;
	public String episodeId;
	public String episodeLabel;
	public String episodeName;
	public String foreshowType;
	public String id;
	public String itemCode;
	public String itemId;
	public String movieAssertId;
	public String movieLength;
	public String movieProviderId;
	public DPrivateUrl movieUrl;
	public String name;
	public String number;
	public String peopleCount;
	public String pid;
	public DPrivateUrl playUrl;
	public DPrivateUrl playUrlInfo;
	public DPrivateUrl playUrls;
	public DPrivateUrl posterUrl;
	public String previewAssetId;
	public String previewProviderId;
	public DPrivateUrl previewUrl;
	public DPrivateUrl privateUrl;
	public String programId;
	public String programItemId;
	public String programName;
	public String programType;
	public String showType;
	public String sourceKey;
	public String thumbnailJsonPath;
	public String time;
	public String title;
	public String titleName;
	public String updateTime;
	public DPrivateUrl urlInfo;
	public String videoType;

	static public final Creator<BeanProgramItem> CREATOR = new Creator<BeanProgramItem>() {

		@Override
		public BeanProgramItem createFromParcel(Parcel source) {
			return new BeanProgramItem(source);
		}

		@Override
		public BeanProgramItem[] newArray(int size) {
			return new BeanProgramItem[size];
		}
	};

	public BeanProgramItem() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	@SuppressWarnings("unchecked")
	public BeanProgramItem(Parcel source) {
		assetId = source.readString();
		channelId = source.readString();
		contentId = source.readString();
		definitionInfo = source.readValue(BeanProgramItem.class.getClassLoader());
		definitions = source.readValue(BeanProgramItem.class.getClassLoader());
		downloadUrl = (DPrivateUrl) source.readValue(BeanProgramItem.class.getClassLoader());
		episodeId = source.readString();
		episodeLabel = source.readString();
		episodeName = source.readString();
		foreshowType = source.readString();
		id = source.readString();
		itemCode = source.readString();
		itemId = source.readString();
		movieAssertId = source.readString();
		movieLength = source.readString();
		movieProviderId = source.readString();
		movieUrl = (DPrivateUrl) source.readValue(BeanProgramItem.class.getClassLoader());
		name = source.readString();
		number = source.readString();
		peopleCount = source.readString();
		pid = source.readString();
		playUrl = (DPrivateUrl) source.readValue(BeanProgramItem.class.getClassLoader());
		playUrlInfo = (DPrivateUrl) source.readValue(BeanProgramItem.class.getClassLoader());
		playUrls = (DPrivateUrl) source.readValue(BeanProgramItem.class.getClassLoader());
		posterUrl = (DPrivateUrl) source.readValue(BeanProgramItem.class.getClassLoader());
		previewAssetId = source.readString();
		previewProviderId = source.readString();
		previewUrl = (DPrivateUrl) source.readValue(BeanProgramItem.class.getClassLoader());
		privateUrl = (DPrivateUrl) source.readValue(BeanProgramItem.class.getClassLoader());
		programId = source.readString();
		programItemId = source.readString();
		programName = source.readString();
		programType = source.readString();
		showType = source.readString();
		sourceKey = source.readString();
		thumbnailJsonPath = source.readString();
		time = source.readString();
		title = source.readString();
		titleName = source.readString();
		updateTime = source.readString();
		urlInfo = (DPrivateUrl) source.readValue(BeanProgramItem.class.getClassLoader());
		videoType = source.readString();
	}

	public String getId() {
		return id;
	}

	public String getItemCode() {
		return itemCode;
	}

	public String getNumber() {
		return number;
	}

	public DPrivateUrl getPlayUrls() {
		return playUrls;
	}

	public DPrivateUrl getPrivateUrl() {
		return privateUrl;
	}

	public void setPrivateUrl(DPrivateUrl privateUrl) {
		this.privateUrl = privateUrl;
	}

	public void setProgramName(String programName) {
		this.programName = programName;
	}

	public void setProgramType(String programType) {
		this.programType = programType;
	}

	public String getTitle() {
		return title;
	}

	/** The id of this episode as the portal sends it (programItemID). */
	public String getItemId() {
		return programItemId;
	}

	/** The episode plays from a private (portal-authorised) url table. */
	public boolean isPrivateUrl() {
		return privateUrl != null;
	}

	/**
	 * The play urls of the episode for the given resolution, picked from movieUrl; null when the
	 * episode has no movie urls.
	 */
	public String[] getPlayUrls(boolean bCrescent, int resolution) {
		return movieUrl == null ? null : movieUrl.selectUrls(bCrescent, resolution);
	}

	@Override
	public int describeContents() {

		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(assetId);
		dest.writeString(channelId);
		dest.writeString(contentId);
		dest.writeValue(definitionInfo);
		dest.writeValue(definitions);
		dest.writeValue(downloadUrl);
		dest.writeString(episodeId);
		dest.writeString(episodeLabel);
		dest.writeString(episodeName);
		dest.writeString(foreshowType);
		dest.writeString(id);
		dest.writeString(itemCode);
		dest.writeString(itemId);
		dest.writeString(movieAssertId);
		dest.writeString(movieLength);
		dest.writeString(movieProviderId);
		dest.writeValue(movieUrl);
		dest.writeString(name);
		dest.writeString(number);
		dest.writeString(peopleCount);
		dest.writeString(pid);
		dest.writeValue(playUrl);
		dest.writeValue(playUrlInfo);
		dest.writeValue(playUrls);
		dest.writeValue(posterUrl);
		dest.writeString(previewAssetId);
		dest.writeString(previewProviderId);
		dest.writeValue(previewUrl);
		dest.writeValue(privateUrl);
		dest.writeString(programId);
		dest.writeString(programItemId);
		dest.writeString(programName);
		dest.writeString(programType);
		dest.writeString(showType);
		dest.writeString(sourceKey);
		dest.writeString(thumbnailJsonPath);
		dest.writeString(time);
		dest.writeString(title);
		dest.writeString(titleName);
		dest.writeString(updateTime);
		dest.writeValue(urlInfo);
		dest.writeString(videoType);
	}
}
