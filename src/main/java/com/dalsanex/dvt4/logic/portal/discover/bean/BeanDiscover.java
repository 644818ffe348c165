/*
 * Parcelable aggregate of four nested beans: two discover info blocks, a pay service URL bean and
 * a FuZhou pay info bean. writeToParcel writes each with writeParcelable and the Parcel
 * constructor reads each with readParcelable, in the same fixed order, so every nested bean is
 * flattened together with its parent.
 */
package com.dalsanex.dvt4.logic.portal.discover.bean;

import android.os.Parcel;

import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

public class BeanDiscover extends BaseBean {

	public BeanDiscoverInfo4FuZhou fuZhouInfo;
	public BeanDiscoverInfo4SiChuan siChuanInfo;
	public BeanPayServiceUrl payServiceUrl;
	public BeanPayInfo4FuZhou payInfo;

	static public final Creator<BeanDiscover> CREATOR = new Creator<BeanDiscover>() {

		@Override
		public BeanDiscover createFromParcel(Parcel source) {
			return new BeanDiscover(source);
		}

		@Override
		public BeanDiscover[] newArray(int size) {
			return new BeanDiscover[size];
		}
	};

	public BeanDiscover() {
	}

	public BeanDiscover(Parcel source) {
		// writeParcelable records each object's class name, so readParcelable needs a loader able
		// to find it; a null field is written as a null marker and read back as null, so unset
		// blocks survive the round trip.
		fuZhouInfo = source.readParcelable(BeanDiscoverInfo4FuZhou.class.getClassLoader());
		siChuanInfo = source.readParcelable(BeanDiscoverInfo4SiChuan.class.getClassLoader());
		payServiceUrl = source.readParcelable(BeanPayServiceUrl.class.getClassLoader());
		payInfo = source.readParcelable(BeanPayInfo4FuZhou.class.getClassLoader());
	}

	@Override
	public int describeContents() {

		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		// flags are passed through unchanged to each nested bean's own writeToParcel.
		dest.writeParcelable(fuZhouInfo, flags);
		dest.writeParcelable(siChuanInfo, flags);
		dest.writeParcelable(payServiceUrl, flags);
		dest.writeParcelable(payInfo, flags);
	}
}
