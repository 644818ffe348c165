package com.dalsanex.dvt4.logic.portal.discover.bean;

import android.os.Parcel;
import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

public class BeanColumnAd extends BaseBean {

	public String id;
	public String showUrl;
	public String targetUrl;
	public String title;

	static public final Creator<BeanColumnAd> CREATOR = new Creator<BeanColumnAd>() {

		@Override
		public BeanColumnAd createFromParcel(Parcel source) {
			return new BeanColumnAd(source);
		}

		@Override
		public BeanColumnAd[] newArray(int size) {
			return new BeanColumnAd[size];
		}
	};

	public BeanColumnAd() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	public BeanColumnAd(Parcel source) {
		id = source.readString();
		showUrl = source.readString();
		targetUrl = source.readString();
		title = source.readString();
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setShowUrl(String showUrl) {
		this.showUrl = showUrl;
	}

	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public int describeContents() {

		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(id);
		dest.writeString(showUrl);
		dest.writeString(targetUrl);
		dest.writeString(title);
	}
}
