/*
 * Parcelable live show section holding a title and a list of BeanLiveShowData items; writeToParcel
 * writes the title then the list, and the Parcel constructor, called by CREATOR, reads them in
 * that order.
 */
package com.dalsanex.dvt4.logic.portal.discover.bean;

import android.os.Parcel;

import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

import java.util.ArrayList;

public class BeanLiveShow extends BaseBean {
	
	public String title;
	public ArrayList<BeanLiveShowData> shows;
	
	static public final Creator<BeanLiveShow> CREATOR = new Creator<BeanLiveShow>() {

		@Override
		public BeanLiveShow createFromParcel(Parcel source) {
			return new BeanLiveShow(source);
		}

		@Override
		public BeanLiveShow[] newArray(int size) {
			return new BeanLiveShow[size];
		}
	};

	public BeanLiveShow() {
	}
	
	public BeanLiveShow(Parcel source) {
		title = source.readString();
		// BeanLiveShowData's class loader lets the parcel rebuild each element; a null list
		// written by writeList is read back as null.
		shows = source.readArrayList(BeanLiveShowData.class.getClassLoader());
	}

	@Override
	public int describeContents() {

		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(title);
		dest.writeList(shows);
	}
}
