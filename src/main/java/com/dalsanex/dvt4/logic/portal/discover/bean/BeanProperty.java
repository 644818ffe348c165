package com.dalsanex.dvt4.logic.portal.discover.bean;

import android.os.Parcel;
import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

public class BeanProperty extends BaseBean {

	public String color;
	public String pos;
	public String size;
	public String speed;

	static public final Creator<BeanProperty> CREATOR = new Creator<BeanProperty>() {

		@Override
		public BeanProperty createFromParcel(Parcel source) {
			return new BeanProperty(source);
		}

		@Override
		public BeanProperty[] newArray(int size) {
			return new BeanProperty[size];
		}
	};

	public BeanProperty() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	public BeanProperty(Parcel source) {
		color = source.readString();
		pos = source.readString();
		size = source.readString();
		speed = source.readString();
	}

	@Override
	public int describeContents() {

		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(color);
		dest.writeString(pos);
		dest.writeString(size);
		dest.writeString(speed);
	}
}
