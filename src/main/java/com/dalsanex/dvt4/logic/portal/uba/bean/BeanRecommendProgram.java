package com.dalsanex.dvt4.logic.portal.uba.bean;

import android.os.Parcel;
import com.dalsanex.dvt4.logic.portal.bean.BaseBean;
import com.dalsanex.dvt4.logic.portal.entity.DPrivateUrl;
import com.dalsanex.dvt4.logic.portal.user.entity.BeanPosterOverlay;
import java.util.ArrayList;

public class BeanRecommendProgram extends BaseBean {

	public String actorDesc;
	public String actorId;
	public String actorName;
	public String assertID;
	public String categoryId;
	public String categoryType;
	public String channelId;
	public String channelName;
	public String chargeType;
	public String charges;
	public String copyrightType;
	public String courLandscapePath;
	public String courPortraitPath;
	public String des;
	public String description;
	public String doubanId;
	public String doubanScore;
	public String endTime;
	public String epgEndTime;
	public String epgID;
	public String epgImageUrl;
	public String epgName;
	public String epgSeriesName;
	public String epgSeriesTypeId;
	public String epgSeriesTypeName;
	public String epgStarTime;
	public String epgStartTime;
	public String eventName;
	public String group;
	public DPrivateUrl hImage;
	public String hImageURL;
	public String horizontalPoster;
	public String id;
	public String imgRealPath;
	public DPrivateUrl imgUrl;
	public String liveRealImg;
	public DPrivateUrl logoUrl;
	public String name;
	public String nextEndTime;
	public String nextProgramDes;
	public String nextProgramName;
	public String nextStartTime;
	public ArrayList<BeanPosterOverlay> overlayList = new ArrayList<BeanPosterOverlay>();
	public String playCount;
	public String playTime;
	public String playTimes;
	public String playType;
	public DPrivateUrl privateUrl;
	public String programId;
	public String programName;
	public String programType;
	public String provider;
	public String pushUrl;
	public String realImg;
	public String seriesCode;
	public String seriesDesc;
	public String seriesID;
	public String seriesId;
	public String seriesName;
	public String seriesTypeID;
	public String seriesTypeId;
	public String seriesTypeName;
	public String serviceId;
	public String startTime;
	public String tendency;
	public String type;
	public String uniqueID;
	public String updatedDrama;
	public String vImageURL;
	public String verticalPoster;

	static public final Creator<BeanRecommendProgram> CREATOR = new Creator<BeanRecommendProgram>() {

		@Override
		public BeanRecommendProgram createFromParcel(Parcel source) {
			return new BeanRecommendProgram(source);
		}

		@Override
		public BeanRecommendProgram[] newArray(int size) {
			return new BeanRecommendProgram[size];
		}
	};

	public BeanRecommendProgram() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	@SuppressWarnings("unchecked")
	public BeanRecommendProgram(Parcel source) {
		actorDesc = source.readString();
		actorId = source.readString();
		actorName = source.readString();
		assertID = source.readString();
		categoryId = source.readString();
		categoryType = source.readString();
		channelId = source.readString();
		channelName = source.readString();
		chargeType = source.readString();
		charges = source.readString();
		copyrightType = source.readString();
		courLandscapePath = source.readString();
		courPortraitPath = source.readString();
		des = source.readString();
		description = source.readString();
		doubanId = source.readString();
		doubanScore = source.readString();
		endTime = source.readString();
		epgEndTime = source.readString();
		epgID = source.readString();
		epgImageUrl = source.readString();
		epgName = source.readString();
		epgSeriesName = source.readString();
		epgSeriesTypeId = source.readString();
		epgSeriesTypeName = source.readString();
		epgStarTime = source.readString();
		epgStartTime = source.readString();
		eventName = source.readString();
		group = source.readString();
		hImage = (DPrivateUrl) source.readValue(BeanRecommendProgram.class.getClassLoader());
		hImageURL = source.readString();
		horizontalPoster = source.readString();
		id = source.readString();
		imgRealPath = source.readString();
		imgUrl = (DPrivateUrl) source.readValue(BeanRecommendProgram.class.getClassLoader());
		liveRealImg = source.readString();
		logoUrl = (DPrivateUrl) source.readValue(BeanRecommendProgram.class.getClassLoader());
		name = source.readString();
		nextEndTime = source.readString();
		nextProgramDes = source.readString();
		nextProgramName = source.readString();
		nextStartTime = source.readString();
		overlayList = (ArrayList<BeanPosterOverlay>) source.readValue(BeanRecommendProgram.class.getClassLoader());
		playCount = source.readString();
		playTime = source.readString();
		playTimes = source.readString();
		playType = source.readString();
		privateUrl = (DPrivateUrl) source.readValue(BeanRecommendProgram.class.getClassLoader());
		programId = source.readString();
		programName = source.readString();
		programType = source.readString();
		provider = source.readString();
		pushUrl = source.readString();
		realImg = source.readString();
		seriesCode = source.readString();
		seriesDesc = source.readString();
		seriesID = source.readString();
		seriesId = source.readString();
		seriesName = source.readString();
		seriesTypeID = source.readString();
		seriesTypeId = source.readString();
		seriesTypeName = source.readString();
		serviceId = source.readString();
		startTime = source.readString();
		tendency = source.readString();
		type = source.readString();
		uniqueID = source.readString();
		updatedDrama = source.readString();
		vImageURL = source.readString();
		verticalPoster = source.readString();
	}

	@Override
	public int describeContents() {

		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(actorDesc);
		dest.writeString(actorId);
		dest.writeString(actorName);
		dest.writeString(assertID);
		dest.writeString(categoryId);
		dest.writeString(categoryType);
		dest.writeString(channelId);
		dest.writeString(channelName);
		dest.writeString(chargeType);
		dest.writeString(charges);
		dest.writeString(copyrightType);
		dest.writeString(courLandscapePath);
		dest.writeString(courPortraitPath);
		dest.writeString(des);
		dest.writeString(description);
		dest.writeString(doubanId);
		dest.writeString(doubanScore);
		dest.writeString(endTime);
		dest.writeString(epgEndTime);
		dest.writeString(epgID);
		dest.writeString(epgImageUrl);
		dest.writeString(epgName);
		dest.writeString(epgSeriesName);
		dest.writeString(epgSeriesTypeId);
		dest.writeString(epgSeriesTypeName);
		dest.writeString(epgStarTime);
		dest.writeString(epgStartTime);
		dest.writeString(eventName);
		dest.writeString(group);
		dest.writeValue(hImage);
		dest.writeString(hImageURL);
		dest.writeString(horizontalPoster);
		dest.writeString(id);
		dest.writeString(imgRealPath);
		dest.writeValue(imgUrl);
		dest.writeString(liveRealImg);
		dest.writeValue(logoUrl);
		dest.writeString(name);
		dest.writeString(nextEndTime);
		dest.writeString(nextProgramDes);
		dest.writeString(nextProgramName);
		dest.writeString(nextStartTime);
		dest.writeValue(overlayList);
		dest.writeString(playCount);
		dest.writeString(playTime);
		dest.writeString(playTimes);
		dest.writeString(playType);
		dest.writeValue(privateUrl);
		dest.writeString(programId);
		dest.writeString(programName);
		dest.writeString(programType);
		dest.writeString(provider);
		dest.writeString(pushUrl);
		dest.writeString(realImg);
		dest.writeString(seriesCode);
		dest.writeString(seriesDesc);
		dest.writeString(seriesID);
		dest.writeString(seriesId);
		dest.writeString(seriesName);
		dest.writeString(seriesTypeID);
		dest.writeString(seriesTypeId);
		dest.writeString(seriesTypeName);
		dest.writeString(serviceId);
		dest.writeString(startTime);
		dest.writeString(tendency);
		dest.writeString(type);
		dest.writeString(uniqueID);
		dest.writeString(updatedDrama);
		dest.writeString(vImageURL);
		dest.writeString(verticalPoster);
	}
}
