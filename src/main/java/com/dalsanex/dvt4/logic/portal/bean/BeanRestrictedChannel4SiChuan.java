/*
 * Parcelable wrapper around a list of channel strings; writeToParcel stores the list with
 * writeList and the Parcel constructor rebuilds it with readArrayList, reached through CREATOR.
 */
package com.dalsanex.dvt4.logic.portal.bean;

import android.os.Parcel;

import java.util.ArrayList;

public class BeanRestrictedChannel4SiChuan extends BaseBean {

	public ArrayList<String> restrictedChannels;

	static public final Creator<BeanRestrictedChannel4SiChuan> CREATOR = new Creator<BeanRestrictedChannel4SiChuan>() {

		@Override
		public BeanRestrictedChannel4SiChuan createFromParcel(Parcel source) {
			return new BeanRestrictedChannel4SiChuan(source);
		}

		@Override
		public BeanRestrictedChannel4SiChuan[] newArray(int size) {
			return new BeanRestrictedChannel4SiChuan[size];
		}
	};

	public BeanRestrictedChannel4SiChuan() {
	}

	public BeanRestrictedChannel4SiChuan(Parcel source) {
		// Strings are read directly by the parcel, so the loader passed here is never needed to
		// find a class; a null list comes back as null, an empty one as empty.
		restrictedChannels = source.readArrayList(String.class.getClassLoader());
	}

	@Override
	public int describeContents() {

		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeList(restrictedChannels);
	}
}
