/*
 * Parcelable page of BeanDanmaku items plus the pageId and pageToken strings sent with it;
 * writeToParcel writes list, pageId, pageToken, and the Parcel constructor reads them back in that
 * same order.
 */
package com.dalsanex.dvt4.logic.portal.discover.bean;

import android.os.Parcel;

import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

import java.util.ArrayList;

public class BeanDanmakuList extends BaseBean {
	
	public ArrayList<BeanDanmaku> danmakus;
	public String pageId;
	public String pageToken;
	
	static public final Creator<BeanDanmakuList> CREATOR = new Creator<BeanDanmakuList>() {

		@Override
		public BeanDanmakuList createFromParcel(Parcel source) {
			return new BeanDanmakuList(source);
		}

		@Override
		public BeanDanmakuList[] newArray(int size) {
			return new BeanDanmakuList[size];
		}
	};
	
	public BeanDanmakuList() {
	}
	
	public BeanDanmakuList(Parcel source) {
		// The list is read first because it was written first; swapping the two strings below
		// would exchange pageId and pageToken without any error.
		danmakus = source.readArrayList(BeanDanmaku.class.getClassLoader());
		pageId = source.readString();
		pageToken = source.readString();
	}

	@Override
	public int describeContents() {

		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeList(danmakus);
		dest.writeString(pageId);
		dest.writeString(pageToken);
	}
}
