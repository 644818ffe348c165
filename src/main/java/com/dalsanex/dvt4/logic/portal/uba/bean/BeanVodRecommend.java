package com.dalsanex.dvt4.logic.portal.uba.bean;

import android.os.Parcel;
import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

public class BeanVodRecommend extends BaseBean {


	static public final Creator<BeanVodRecommend> CREATOR = new Creator<BeanVodRecommend>() {

		@Override
		public BeanVodRecommend createFromParcel(Parcel source) {
			return new BeanVodRecommend(source);
		}

		@Override
		public BeanVodRecommend[] newArray(int size) {
			return new BeanVodRecommend[size];
		}
	};

	public BeanVodRecommend() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	public BeanVodRecommend(Parcel source) {
	}

	@Override
	public int describeContents() {

		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

	}
}
