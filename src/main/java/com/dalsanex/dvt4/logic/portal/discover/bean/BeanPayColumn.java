package com.dalsanex.dvt4.logic.portal.discover.bean;

import android.os.Parcel;
import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

public class BeanPayColumn extends BaseBean {

	public String amount;
	public String category1;
	public String category2;
	public String type;
	public String validDate;

	static public final Creator<BeanPayColumn> CREATOR = new Creator<BeanPayColumn>() {

		@Override
		public BeanPayColumn createFromParcel(Parcel source) {
			return new BeanPayColumn(source);
		}

		@Override
		public BeanPayColumn[] newArray(int size) {
			return new BeanPayColumn[size];
		}
	};

	public BeanPayColumn() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	public BeanPayColumn(Parcel source) {
		amount = source.readString();
		category1 = source.readString();
		category2 = source.readString();
		type = source.readString();
		validDate = source.readString();
	}

	@Override
	public int describeContents() {

		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(amount);
		dest.writeString(category1);
		dest.writeString(category2);
		dest.writeString(type);
		dest.writeString(validDate);
	}
}
