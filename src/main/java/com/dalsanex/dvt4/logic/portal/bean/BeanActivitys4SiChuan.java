/*
 * Parcelable wrapper around a single list of BeanActivity4SiChuan items, so the list can be handed
 * between Android components; the Parcel constructor reads back exactly what writeToParcel wrote,
 * and CREATOR exposes that constructor to the framework.
 */
package com.dalsanex.dvt4.logic.portal.bean;

import android.os.Parcel;

import java.util.ArrayList;

public class BeanActivitys4SiChuan extends BaseBean {

	public ArrayList<BeanActivity4SiChuan> activities;

	static public final Creator<BeanActivitys4SiChuan> CREATOR = new Creator<BeanActivitys4SiChuan>() {

		@Override
		public BeanActivitys4SiChuan createFromParcel(Parcel source) {
			return new BeanActivitys4SiChuan(source);
		}

		@Override
		public BeanActivitys4SiChuan[] newArray(int size) {
			return new BeanActivitys4SiChuan[size];
		}

	};

	public BeanActivitys4SiChuan() {
	}

	public BeanActivitys4SiChuan(Parcel source) {
		// BeanActivity4SiChuan's class loader lets the parcel rebuild each element; a null list
		// passed to writeList is read back here as null rather than empty.
		activities = source.readArrayList(BeanActivity4SiChuan.class.getClassLoader());
	}

	@Override
	public int describeContents() {

		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeList(activities);
	}
}
