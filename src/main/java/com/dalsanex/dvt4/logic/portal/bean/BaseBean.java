package com.dalsanex.dvt4.logic.portal.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Base of the portal beans. Every bean is Parcelable, so that it can travel in a Bundle, and
 * Cloneable: the parsers hand out clones of their parsed beans. Each bean writes its own fields in
 * writeToParcel; the base has none to write.
 */
public class BaseBean implements Parcelable, Cloneable {

	/**
	 * A shallow copy: the fields of the copy refer to the same strings, urls and lists.
	 */
	@Override
	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}
}
