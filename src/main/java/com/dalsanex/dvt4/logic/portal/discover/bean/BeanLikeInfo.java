/*
 * Parcelable like record holding an id and a count, both as strings so the count must be parsed by
 * callers; writeToParcel and the Parcel constructor handle them in the same order.
 */
package com.dalsanex.dvt4.logic.portal.discover.bean;

import android.os.Parcel;

import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

public class BeanLikeInfo extends BaseBean {

	public String likeId;
	public String likeCount;

	static public final Creator<BeanLikeInfo> CREATOR = new Creator<BeanLikeInfo>() {

		@Override
		public BeanLikeInfo createFromParcel(Parcel source) {
			return new BeanLikeInfo(source);
		}

		@Override
		public BeanLikeInfo[] newArray(int size) {
			return new BeanLikeInfo[size];
		}
	};

	public BeanLikeInfo() {
	}

	public BeanLikeInfo(Parcel source) {
		// likeId is read before likeCount because it is written first; reordering one side swaps
		// them.
		likeId = source.readString();
		likeCount = source.readString();
	}

	@Override
	public int describeContents() {

		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(likeId);
		dest.writeString(likeCount);
	}
}
