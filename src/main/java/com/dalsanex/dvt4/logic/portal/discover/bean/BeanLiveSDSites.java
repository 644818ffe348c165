/*
 * Parcelable record for one site: id, name, URL, description, counts, poster, coordinates, viewing
 * duration, ticket URL, fave and like state and a location string, all held as strings. Gson fills
 * the fields from JSON by the names in @SerializedName, and the class can then be passed between
 * components through a Parcel, where writeToParcel and the Parcel constructor move the sixteen
 * strings in one fixed order. Setters assign values without checks.
 */
package com.dalsanex.dvt4.logic.portal.discover.bean;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

public class BeanLiveSDSites extends BaseBean {

	/**
	 * Each annotation pins the JSON key Gson uses, so a field can be renamed in Java without
	 * breaking parsing as long as the annotation value stays the same.
	 */
	@SerializedName("siteId")
	public String siteId;
	@SerializedName("siteName")
	public String siteName;
	@SerializedName("siteUrl")
	public String siteUrl;
	@SerializedName("desc")
	public String desc;
	@SerializedName("viewNumber")
	public String viewNumber;
	@SerializedName("updateTime")
	public String updateTime;
	@SerializedName("commentNumber")
	public String commentNumber;
	@SerializedName("likeNumber")
	public String likeNumber;
	@SerializedName("sitePoster")
	public String sitePoster;
	/**
	 * The JSON key is "longtitude" exactly as spelled; both the field and the annotation use this
	 * spelling, and it has to match the incoming JSON key for Gson to fill the field.
	 */
	@SerializedName("longtitude")
	public String longtitude;
	@SerializedName("latitude")
	public String latitude;
	@SerializedName("viewDuration")
	public String viewDuration;
	@SerializedName("buyTicketUrl")
	public String buyTicketUrl;
	/**
	 * faved and liked are strings, not booleans, so callers compare their text to decide state.
	 */
	@SerializedName("faved")
	public String faved;
	@SerializedName("liked")
	public String liked;
	/**
	 * siteLocation is a plain string here, not a BeanLiveSDLocation object.
	 */
	@SerializedName("siteLocation")
	public String siteLocation;

	static public final Creator<BeanLiveSDSites> CREATOR = new Creator<BeanLiveSDSites>() {

		@Override
		public BeanLiveSDSites createFromParcel(Parcel source) {
			return new BeanLiveSDSites(source);
		}

		@Override
		public BeanLiveSDSites[] newArray(int size) {
			return new BeanLiveSDSites[size];
		}
	};

	public BeanLiveSDSites() {
	}

	/**
	 * The sixteen reads follow the writeToParcel order one for one; adding a field means inserting
	 * it at the same position on both sides, or every later value shifts by one.
	 */
	public BeanLiveSDSites(Parcel source) {
		siteId = source.readString();
		siteName = source.readString();
		siteUrl = source.readString();
		desc = source.readString();
		viewNumber = source.readString();
		updateTime = source.readString();
		commentNumber = source.readString();
		likeNumber = source.readString();
		sitePoster = source.readString();
		longtitude = source.readString();
		latitude = source.readString();
		viewDuration = source.readString();
		buyTicketUrl = source.readString();
		faved = source.readString();
		liked = source.readString();
		siteLocation = source.readString();
	}

	/**
	 * Setters only assign; counts and coordinates are not parsed or validated here.
	 */
	public void setBuyTicketUrl(String buyTicketUrl) {
		this.buyTicketUrl = buyTicketUrl;
	}

	public void setCommentNumber(String commentNumber) {
		this.commentNumber = commentNumber;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setFaved(String faved) {
		this.faved = faved;
	}

	@Override
	public int describeContents() {

		return super.describeContents();
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setLikeNumber(String likeNumber) {
		this.likeNumber = likeNumber;
	}

	public void setLiked(String liked) {
		this.liked = liked;
	}

	public void setLongtitude(String longtitude) {
		this.longtitude = longtitude;
	}

	public void setSiteId(String siteId) {
		this.siteId = siteId;
	}

	public void setSiteLocation(String siteLocation) {
		this.siteLocation = siteLocation;
	}

	public void setSiteName(String siteName) {
		this.siteName = siteName;
	}

	public void setSitePoster(String sitePoster) {
		this.sitePoster = sitePoster;
	}

	public void setSiteUrl(String siteUrl) {
		this.siteUrl = siteUrl;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public void setViewDuration(String viewDuration) {
		this.viewDuration = viewDuration;
	}

	public void setViewNumber(String viewNumber) {
		this.viewNumber = viewNumber;
	}

	/**
	 * Returns whatever the superclass builds; this class adds no field text of its own.
	 */
	@Override
	public String toString() {

		return super.toString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Write order here defines the Parcel layout that the Parcel constructor reads back; null
		// strings are written as null and come back as null.
		dest.writeString(siteId);
		dest.writeString(siteName);
		dest.writeString(siteUrl);
		dest.writeString(desc);
		dest.writeString(viewNumber);
		dest.writeString(updateTime);
		dest.writeString(commentNumber);
		dest.writeString(likeNumber);
		dest.writeString(sitePoster);
		dest.writeString(longtitude);
		dest.writeString(latitude);
		dest.writeString(viewDuration);
		dest.writeString(buyTicketUrl);
		dest.writeString(faved);
		dest.writeString(liked);
		dest.writeString(siteLocation);
	}
}
