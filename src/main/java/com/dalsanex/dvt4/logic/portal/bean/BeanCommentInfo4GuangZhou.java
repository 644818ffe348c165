/*
 * Parcelable comment entry with a nickname and a content string; writeToParcel and the Parcel
 * constructor pair up so an instance survives a round trip, with CREATOR calling that constructor.
 */
package com.dalsanex.dvt4.logic.portal.bean;

import android.os.Parcel;

public class BeanCommentInfo4GuangZhou extends BaseBean {

	public String nickname;
	public String content;

	static public final Creator<BeanCommentInfo4GuangZhou> CREATOR = new Creator<BeanCommentInfo4GuangZhou>() {

		@Override
		public BeanCommentInfo4GuangZhou createFromParcel(Parcel source) {
			return new BeanCommentInfo4GuangZhou(source);
		}

		@Override
		public BeanCommentInfo4GuangZhou[] newArray(int size) {
			return new BeanCommentInfo4GuangZhou[size];
		}
	};

	public BeanCommentInfo4GuangZhou() {
	}

	public BeanCommentInfo4GuangZhou(Parcel source) {
		// Field order here must mirror writeToParcel exactly, since a Parcel stores values by
		// position, not by name; null strings come back as null.
		nickname = source.readString();
		content = source.readString();
	}

	@Override
	public int describeContents() {

		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(nickname);
		dest.writeString(content);
	}
}
