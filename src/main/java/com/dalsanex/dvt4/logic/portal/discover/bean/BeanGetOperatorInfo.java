package com.dalsanex.dvt4.logic.portal.discover.bean;

import android.os.Parcel;
import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

public class BeanGetOperatorInfo extends BaseBean {

	public String operatorID;
	public String operatorName;
	public String sortInx;

	static public final Creator<BeanGetOperatorInfo> CREATOR = new Creator<BeanGetOperatorInfo>() {

		@Override
		public BeanGetOperatorInfo createFromParcel(Parcel source) {
			return new BeanGetOperatorInfo(source);
		}

		@Override
		public BeanGetOperatorInfo[] newArray(int size) {
			return new BeanGetOperatorInfo[size];
		}
	};

	public BeanGetOperatorInfo() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	public BeanGetOperatorInfo(Parcel source) {
		operatorID = source.readString();
		operatorName = source.readString();
		sortInx = source.readString();
	}

	@Override
	public int describeContents() {

		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(operatorID);
		dest.writeString(operatorName);
		dest.writeString(sortInx);
	}
}
