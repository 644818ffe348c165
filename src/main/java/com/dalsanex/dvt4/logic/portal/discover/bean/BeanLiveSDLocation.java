/*
 * Parcelable location record with longitude, latitude, id and name, all kept as strings, so
 * coordinates are passed through without parsing or range checks. Fields can be set directly or
 * through the setters, and writeToParcel and the Parcel constructor move the four strings in one
 * fixed order.
 */
package com.dalsanex.dvt4.logic.portal.discover.bean;

import android.os.Parcel;

import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

public class BeanLiveSDLocation extends BaseBean {

	public String longitude;
	public String latitude;
	public String locationId;
	public String locationName;

	static public final Creator<BeanLiveSDLocation> CREATOR = new Creator<BeanLiveSDLocation>() {

		@Override
		public BeanLiveSDLocation createFromParcel(Parcel source) {
			return new BeanLiveSDLocation(source);
		}

		@Override
		public BeanLiveSDLocation[] newArray(int size) {
			return new BeanLiveSDLocation[size];
		}
	};

	public BeanLiveSDLocation() {
	}

	public BeanLiveSDLocation(Parcel source) {
		// Order is longitude, latitude, locationId, locationName, matching writeToParcel; since
		// all four are strings, a mismatch would go unnoticed and simply swap values.
		longitude = source.readString();
		latitude = source.readString();
		locationId = source.readString();
		locationName = source.readString();
	}

	/**
	 * The setters assign values as given, with no validation or trimming.
	 */
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setLocationId(String locationId) {
		this.locationId = locationId;
	}

	public void setLocationName(String locationName) {
		this.locationName = locationName;
	}

	@Override
	public int describeContents() {

		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(longitude);
		dest.writeString(latitude);
		dest.writeString(locationId);
		dest.writeString(locationName);
	}
}
