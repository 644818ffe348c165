/*
 * Parcelable pair of BeanAction lists, top and bottom; writeToParcel writes both with writeList
 * and the Parcel constructor, called by CREATOR, reads them back in the same order.
 */
package com.dalsanex.dvt4.logic.portal.discover.bean;

import android.os.Parcel;

import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

import java.util.ArrayList;

public class BeanDiscoverInfo4FuZhou extends BaseBean {

	public ArrayList<BeanAction> topActions;
	public ArrayList<BeanAction> bottomActions;

	static public final Creator<BeanDiscoverInfo4FuZhou> CREATOR = new Creator<BeanDiscoverInfo4FuZhou>() {

		@Override
		public BeanDiscoverInfo4FuZhou createFromParcel(Parcel source) {
			return new BeanDiscoverInfo4FuZhou(source);
		}

		@Override
		public BeanDiscoverInfo4FuZhou[] newArray(int size) {
			return new BeanDiscoverInfo4FuZhou[size];
		}
	};

	public BeanDiscoverInfo4FuZhou() {
	}

	public BeanDiscoverInfo4FuZhou(Parcel source) {
		// Both lists use BeanAction's loader to rebuild elements; the top list must be read first,
		// otherwise the two lists swap, and a null list comes back as null.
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
