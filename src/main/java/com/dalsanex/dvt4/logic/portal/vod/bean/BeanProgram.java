package com.dalsanex.dvt4.logic.portal.vod.bean;

import android.os.Parcel;
import com.dalsanex.dvt4.logic.portal.bean.BaseBean;
import com.dalsanex.dvt4.logic.portal.entity.DPrivateUrl;
import com.dalsanex.dvt4.logic.portal.user.entity.BeanPosterOverlay;
import java.util.ArrayList;

public class BeanProgram extends BaseBean {

	public String actor;
	public String actors;
	public String assertId;
	public String assetId;
	public String category;
	public String categoryId;
	public String categoryName;
	public String charges;
	public String columnId;
	public String columnInfo;
	public String columnName;
	public String copyrightProvider;
	public String copyrightType;
	public String description;
	public String detail;
	public String director;
	public String doubanId;
	public String doubanScore;
	public String hdFlag;
	public String id;
	public String ideaId;
	public DPrivateUrl imageInfo;
	public DPrivateUrl imageUrl;
	public String images;
	public String label;
	public String length;
	public String location;
	public String name;
	public String otherInfo;
	public String peopleCount;
	public DPrivateUrl picture;
	public String playCount;
	public String playTimes;
	public DPrivateUrl poster;
	public ArrayList<BeanPosterOverlay> posterOverlays = new ArrayList<BeanPosterOverlay>();
	public DPrivateUrl posterUrl;
	public String programCode;
	public String programDes;
	public String programDescription;
	public String programId;
	public String programLabels;
	public String programName;
	public String programType;
	public String provider;
	public String providerId;
	public String rank;
	public String stars;
	public String tags;
	public String time;
	public String title;
	public static String totalCount;
	public String updateTime;
	public String videoType;
	public String year;

	static public final Creator<BeanProgram> CREATOR = new Creator<BeanProgram>() {

		@Override
		public BeanProgram createFromParcel(Parcel source) {
			return new BeanProgram(source);
		}

		@Override
		public BeanProgram[] newArray(int size) {
			return new BeanProgram[size];
		}
	};

	public BeanProgram() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	@SuppressWarnings("unchecked")
	public BeanProgram(Parcel source) {
		actor = source.readString();
		actors = source.readString();
		assertId = source.readString();
		assetId = source.readString();
		category = source.readString();
		categoryId = source.readString();
		categoryName = source.readString();
		charges = source.readString();
		columnId = source.readString();
		columnInfo = source.readString();
		columnName = source.readString();
		copyrightProvider = source.readString();
		copyrightType = source.readString();
		description = source.readString();
		detail = source.readString();
		director = source.readString();
		doubanId = source.readString();
		doubanScore = source.readString();
		hdFlag = source.readString();
		id = source.readString();
		ideaId = source.readString();
		imageInfo = (DPrivateUrl) source.readValue(BeanProgram.class.getClassLoader());
		imageUrl = (DPrivateUrl) source.readValue(BeanProgram.class.getClassLoader());
		images = source.readString();
		label = source.readString();
		length = source.readString();
		location = source.readString();
		name = source.readString();
		otherInfo = source.readString();
		peopleCount = source.readString();
		picture = (DPrivateUrl) source.readValue(BeanProgram.class.getClassLoader());
		playCount = source.readString();
		playTimes = source.readString();
		poster = (DPrivateUrl) source.readValue(BeanProgram.class.getClassLoader());
		posterOverlays = (ArrayList<BeanPosterOverlay>) source.readValue(BeanProgram.class.getClassLoader());
		posterUrl = (DPrivateUrl) source.readValue(BeanProgram.class.getClassLoader());
		programCode = source.readString();
		programDes = source.readString();
		programDescription = source.readString();
		programId = source.readString();
		programLabels = source.readString();
		programName = source.readString();
		programType = source.readString();
		provider = source.readString();
		providerId = source.readString();
		rank = source.readString();
		stars = source.readString();
		tags = source.readString();
		time = source.readString();
		title = source.readString();
		updateTime = source.readString();
		videoType = source.readString();
		year = source.readString();
	}

	@Override
	public int describeContents() {

		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(actor);
		dest.writeString(actors);
		dest.writeString(assertId);
		dest.writeString(assetId);
		dest.writeString(category);
		dest.writeString(categoryId);
		dest.writeString(categoryName);
		dest.writeString(charges);
		dest.writeString(columnId);
		dest.writeString(columnInfo);
		dest.writeString(columnName);
		dest.writeString(copyrightProvider);
		dest.writeString(copyrightType);
		dest.writeString(description);
		dest.writeString(detail);
		dest.writeString(director);
		dest.writeString(doubanId);
		dest.writeString(doubanScore);
		dest.writeString(hdFlag);
		dest.writeString(id);
		dest.writeString(ideaId);
		dest.writeValue(imageInfo);
		dest.writeValue(imageUrl);
		dest.writeString(images);
		dest.writeString(label);
		dest.writeString(length);
		dest.writeString(location);
		dest.writeString(name);
		dest.writeString(otherInfo);
		dest.writeString(peopleCount);
		dest.writeValue(picture);
		dest.writeString(playCount);
		dest.writeString(playTimes);
		dest.writeValue(poster);
		dest.writeValue(posterOverlays);
		dest.writeValue(posterUrl);
		dest.writeString(programCode);
		dest.writeString(programDes);
		dest.writeString(programDescription);
		dest.writeString(programId);
		dest.writeString(programLabels);
		dest.writeString(programName);
		dest.writeString(programType);
		dest.writeString(provider);
		dest.writeString(providerId);
		dest.writeString(rank);
		dest.writeString(stars);
		dest.writeString(tags);
		dest.writeString(time);
		dest.writeString(title);
		dest.writeString(updateTime);
		dest.writeString(videoType);
		dest.writeString(year);
	}

	// Read by the detail screen; no parser sets them and they are not parcelled.
	/** How the gateway rate is chosen: "1" the playlist's default rate, else the first. */
	public String rateMode = "0";
	/** Shown after the name when no episode title is known. */
	public String episodeInfo = "";
	/** The urls a share of the program links to. */
	public DPrivateUrl urlInfo;

	/** The product the program is sold under, as its play is authorised and paid for: the program (its id). */
	public String getBusinessId() {
		return programId;
	}
}
