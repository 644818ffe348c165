package com.dalsanex.dvt4.logic.portal.discover.bean;

import android.os.Parcel;
import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

public class BeanAction extends BaseBean {

	public String appDownloadUrl;
	public String appId;
	public String imageUrl;
	public String link;
	public String name;
	public String targetUrl;
	public String type;
	public String url;
	public String urlScheme;

	static public final Creator<BeanAction> CREATOR = new Creator<BeanAction>() {

		@Override
		public BeanAction createFromParcel(Parcel source) {
			return new BeanAction(source);
		}

		@Override
		public BeanAction[] newArray(int size) {
			return new BeanAction[size];
		}
	};

	public BeanAction() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	public BeanAction(Parcel source) {
		appDownloadUrl = source.readString();
		appId = source.readString();
		imageUrl = source.readString();
		link = source.readString();
		name = source.readString();
		targetUrl = source.readString();
		type = source.readString();
		url = source.readString();
		urlScheme = source.readString();
	}

	@Override
	public int describeContents() {

		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(appDownloadUrl);
		dest.writeString(appId);
		dest.writeString(imageUrl);
		dest.writeString(link);
		dest.writeString(name);
		dest.writeString(targetUrl);
		dest.writeString(type);
		dest.writeString(url);
		dest.writeString(urlScheme);
	}
}
