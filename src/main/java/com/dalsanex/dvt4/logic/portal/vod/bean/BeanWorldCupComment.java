package com.dalsanex.dvt4.logic.portal.vod.bean;

import android.os.Parcel;
import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

public class BeanWorldCupComment extends BaseBean {

	public String content;
	public String headImageUrl;
	public String nickname;

	static public final Creator<BeanWorldCupComment> CREATOR = new Creator<BeanWorldCupComment>() {

		@Override
		public BeanWorldCupComment createFromParcel(Parcel source) {
			return new BeanWorldCupComment(source);
		}

		@Override
		public BeanWorldCupComment[] newArray(int size) {
			return new BeanWorldCupComment[size];
		}
	};

	public BeanWorldCupComment() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	public BeanWorldCupComment(Parcel source) {
		content = source.readString();
		headImageUrl = source.readString();
		nickname = source.readString();
	}

	@Override
	public int describeContents() {

		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(content);
		dest.writeString(headImageUrl);
		dest.writeString(nickname);
	}
}
