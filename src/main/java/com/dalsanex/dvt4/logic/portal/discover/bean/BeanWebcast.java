/*
 * Holds a title plus lists of BeanWebcastLocation and BeanWebcastCategory entries and parcels them
 * in that order: title, locations, then categories. CREATOR rebuilds the object through the Parcel
 * constructor, which reads the three values back in the same order.
 */
package com.dalsanex.dvt4.logic.portal.discover.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

import java.util.ArrayList;

public class BeanWebcast extends BaseBean implements Parcelable {
	public String title;
	public ArrayList<BeanWebcastLocation> locations;
	public ArrayList<BeanWebcastCategory> categories;
	
	public BeanWebcast() {}

	public int describeContents() {
        return super.describeContents();
	}

	public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(title);
        parcel.writeList(locations);
        parcel.writeList(categories);
	}
	
	public static final Parcelable.Creator<BeanWebcast> CREATOR = new Parcelable.Creator<BeanWebcast>(){
		public BeanWebcast createFromParcel(Parcel source) {
			return new BeanWebcast(source);
		}

		public BeanWebcast[] newArray(int size) {
			return new BeanWebcast[size];
		}
	};

	@SuppressWarnings("unchecked")
	public BeanWebcast(Parcel parcel) {
        title = parcel.readString();
        // Each list is read with its own element class's loader; reading these two lists in a
        // different order from writeToParcel would put them in the wrong fields.
        locations = parcel.readArrayList(BeanWebcastLocation.class.getClassLoader());
        categories = parcel.readArrayList(BeanWebcastCategory.class.getClassLoader());
	}
}
