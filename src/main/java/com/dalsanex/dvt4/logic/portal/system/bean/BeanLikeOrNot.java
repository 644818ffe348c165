package com.dalsanex.dvt4.logic.portal.system.bean;

import android.os.Parcel;
import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

public class BeanLikeOrNot extends BaseBean {

	public String isContinue;
	public String like;
	public String notLike;
	public String score;
	public String viewNum;

	static public final Creator<BeanLikeOrNot> CREATOR = new Creator<BeanLikeOrNot>() {

		@Override
		public BeanLikeOrNot createFromParcel(Parcel source) {
			return new BeanLikeOrNot(source);
		}

		@Override
		public BeanLikeOrNot[] newArray(int size) {
			return new BeanLikeOrNot[size];
		}
	};

	public BeanLikeOrNot() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	public BeanLikeOrNot(Parcel source) {
		isContinue = source.readString();
		like = source.readString();
		notLike = source.readString();
		score = source.readString();
		viewNum = source.readString();
	}

	@Override
	public int describeContents() {

		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(isContinue);
		dest.writeString(like);
		dest.writeString(notLike);
		dest.writeString(score);
		dest.writeString(viewNum);
	}
}
