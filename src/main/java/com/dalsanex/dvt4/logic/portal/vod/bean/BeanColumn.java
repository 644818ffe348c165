package com.dalsanex.dvt4.logic.portal.vod.bean;

import android.os.Parcel;
import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

public class BeanColumn extends BaseBean {

	public String columnId;
	public String id;
	public String name;

	static public final Creator<BeanColumn> CREATOR = new Creator<BeanColumn>() {

		@Override
		public BeanColumn createFromParcel(Parcel source) {
			return new BeanColumn(source);
		}

		@Override
		public BeanColumn[] newArray(int size) {
			return new BeanColumn[size];
		}
	};

	public BeanColumn() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	public BeanColumn(Parcel source) {
		columnId = source.readString();
		id = source.readString();
		name = source.readString();
	}

	@Override
	public int describeContents() {

		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(columnId);
		dest.writeString(id);
		dest.writeString(name);
	}
}
