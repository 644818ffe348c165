/*
 * Parcelable holder of a list of BeanPayColumn items; writeToParcel stores it with writeList and
 * the Parcel constructor, reached through CREATOR, rebuilds it, so it can travel nested inside
 * BeanDiscover.
 */
package com.dalsanex.dvt4.logic.portal.discover.bean;

import android.os.Parcel;

import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

import java.util.ArrayList;

public class BeanPayInfo4FuZhou extends BaseBean {

	public ArrayList<BeanPayColumn> columns;

	static public final Creator<BeanPayInfo4FuZhou> CREATOR = new Creator<BeanPayInfo4FuZhou>() {

		@Override
		public BeanPayInfo4FuZhou createFromParcel(Parcel source) {
			return new BeanPayInfo4FuZhou(source);
		}

		@Override
		public BeanPayInfo4FuZhou[] newArray(int size) {
			return new BeanPayInfo4FuZhou[size];
		}
	};

	public BeanPayInfo4FuZhou() {
	}

	public BeanPayInfo4FuZhou(Parcel source) {
		// BeanPayColumn's loader is needed to rebuild each element; a null list comes back as null
		// and an empty list as empty.
		columns = source.readArrayList(BeanPayColumn.class.getClassLoader());
	}

	@Override
	public int describeContents() {

		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeList(columns);
	}
}
