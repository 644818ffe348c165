package com.dalsanex.dvt4.logic.portal.system.bean;

import android.os.Parcel;
import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

public class BeanBottomBar extends BaseBean {

	public String disableMsg;
	public String enable;
	public String id;
	public String index;
	public String normalImageUrl;
	public String normalTextColor;
	public String selectedImageUrl;
	public String selectedTextColor;
	public String title;

	static public final Creator<BeanBottomBar> CREATOR = new Creator<BeanBottomBar>() {

		@Override
		public BeanBottomBar createFromParcel(Parcel source) {
			return new BeanBottomBar(source);
		}

		@Override
		public BeanBottomBar[] newArray(int size) {
			return new BeanBottomBar[size];
		}
	};

	public BeanBottomBar() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	public BeanBottomBar(Parcel source) {
		disableMsg = source.readString();
		enable = source.readString();
		id = source.readString();
		index = source.readString();
		normalImageUrl = source.readString();
		normalTextColor = source.readString();
		selectedImageUrl = source.readString();
		selectedTextColor = source.readString();
		title = source.readString();
	}

	@Override
	public int describeContents() {

		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(disableMsg);
		dest.writeString(enable);
		dest.writeString(id);
		dest.writeString(index);
		dest.writeString(normalImageUrl);
		dest.writeString(normalTextColor);
		dest.writeString(selectedImageUrl);
		dest.writeString(selectedTextColor);
		dest.writeString(title);
	}
}
