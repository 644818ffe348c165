/*
 * Parcelable pair of BeanAction lists, top and bottom; writeToParcel stores them with writeList
 * and the Parcel constructor, reached through CREATOR, restores them in that order.
 */
package com.dalsanex.dvt4.logic.portal.discover.bean;

import android.os.Parcel;

import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

import java.util.ArrayList;

public class BeanDiscoverInfo4SiChuan extends BaseBean {

	public ArrayList<BeanAction> topActions;
	public ArrayList<BeanAction> bottomActions;

	static public final Creator<BeanDiscoverInfo4SiChuan> CREATOR = new Creator<BeanDiscoverInfo4SiChuan>() {

		@Override
		public BeanDiscoverInfo4SiChuan createFromParcel(Parcel source) {
			return new BeanDiscoverInfo4SiChuan(source);
		}

		@Override
		public BeanDiscoverInfo4SiChuan[] newArray(int size) {
			return new BeanDiscoverInfo4SiChuan[size];
		}
	};

	public BeanDiscoverInfo4SiChuan() {
	}

	public BeanDiscoverInfo4SiChuan(Parcel source) {
		// Read order must match the write order in writeToParcel, top then bottom; BeanAction's
		// loader rebuilds the elements, and null lists stay null.
		topActions = source.readArrayList(BeanAction.class.getClassLoader());
		bottomActions = source.readArrayList(BeanAction.class.getClassLoader());
	}

	@Override
	public int describeContents() {

		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeList(topActions);
		dest.writeList(bottomActions);
	}
}
