/*
 * Parcelable card made of a title and a list of BeanContents items; writeToParcel writes the title
 * then the list, and the Parcel constructor, called by CREATOR, reads them back in that order.
 */
package com.dalsanex.dvt4.logic.portal.discover.bean;

import android.os.Parcel;

import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

import java.util.ArrayList;

public class BeanCardContents extends BaseBean {
	
	public String title;
	public ArrayList<BeanContents> contents;
	
	static public final Creator<BeanCardContents> CREATOR = new Creator<BeanCardContents>() {

		@Override
		public BeanCardContents createFromParcel(Parcel source) {
			return new BeanCardContents(source);
		}

		@Override
		public BeanCardContents[] newArray(int size) {
			return new BeanCardContents[size];
		}
	};
	
	public BeanCardContents() {
	}
	
	public BeanCardContents(Parcel source) {
		title = source.readString();
		// BeanContents's loader lets the parcel rebuild each list element; a null list comes back
		// as null, and the title must be read first because it was written first.
		contents = source.readArrayList(BeanContents.class.getClassLoader());
	}

	@Override
	public int describeContents() {

		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(title);
		dest.writeList(contents);
	}

}
