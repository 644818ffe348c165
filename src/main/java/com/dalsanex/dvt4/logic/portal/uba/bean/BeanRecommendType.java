package com.dalsanex.dvt4.logic.portal.uba.bean;

import android.os.Parcel;
import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

public class BeanRecommendType extends BaseBean {


	static public final Creator<BeanRecommendType> CREATOR = new Creator<BeanRecommendType>() {

		@Override
		public BeanRecommendType createFromParcel(Parcel source) {
			return new BeanRecommendType(source);
		}

		@Override
		public BeanRecommendType[] newArray(int size) {
			return new BeanRecommendType[size];
		}
	};

	public BeanRecommendType() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	public BeanRecommendType(Parcel source) {
	}

	@Override
	public int describeContents() {

		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

	}
}
