package com.dalsanex.dvt4.logic.portal.live.bean;

import android.os.Parcel;
import com.dalsanex.dvt4.logic.portal.bean.BaseBean;
import java.util.ArrayList;

public class BeanHeatEpgByColumnContent extends BaseBean {

	public ArrayList<BeanHotspotEpgContent> contents;
	public String date;

	static public final Creator<BeanHeatEpgByColumnContent> CREATOR = new Creator<BeanHeatEpgByColumnContent>() {

		@Override
		public BeanHeatEpgByColumnContent createFromParcel(Parcel source) {
			return new BeanHeatEpgByColumnContent(source);
		}

		@Override
		public BeanHeatEpgByColumnContent[] newArray(int size) {
			return new BeanHeatEpgByColumnContent[size];
		}
	};

	public BeanHeatEpgByColumnContent() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	@SuppressWarnings("unchecked")
	public BeanHeatEpgByColumnContent(Parcel source) {
		contents = (ArrayList<BeanHotspotEpgContent>) source.readValue(BeanHeatEpgByColumnContent.class.getClassLoader());
		date = source.readString();
	}

	@Override
	public int describeContents() {

		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeValue(contents);
		dest.writeString(date);
	}
}
