package com.dalsanex.dvt4.logic.portal.middleware;

import android.os.Parcel;
import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

public class BeanBaseCategory extends BaseBean {

	public String counts;
	public String subId;
	public String subName;
	public int type;

	static public final Creator<BeanBaseCategory> CREATOR = new Creator<BeanBaseCategory>() {

		@Override
		public BeanBaseCategory createFromParcel(Parcel source) {
			return new BeanBaseCategory(source);
		}

		@Override
		public BeanBaseCategory[] newArray(int size) {
			return new BeanBaseCategory[size];
		}
	};

	public BeanBaseCategory() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	public BeanBaseCategory(Parcel source) {
		counts = source.readString();
		subId = source.readString();
		subName = source.readString();
		type = source.readInt();
	}

	@Override
	public int describeContents() {

		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(counts);
		dest.writeString(subId);
		dest.writeString(subName);
		dest.writeInt(type);
	}
}
