/*
 * Parcelable comment entry holding a nickname and its text; CREATOR rebuilds it through the Parcel
 * constructor, which reads the two strings in the order writeToParcel writes them.
 */
package com.dalsanex.dvt4.logic.portal.bean;

import android.os.Parcel;

public class BeanCommentInfo4FuZhou extends BaseBean {

	public String nickname;
	public String content;

	static public final Creator<BeanCommentInfo4FuZhou> CREATOR = new Creator<BeanCommentInfo4FuZhou>() {

		@Override
		public BeanCommentInfo4FuZhou createFromParcel(Parcel source) {
			return new BeanCommentInfo4FuZhou(source);
		}

		@Override
		public BeanCommentInfo4FuZhou[] newArray(int size) {
			return new BeanCommentInfo4FuZhou[size];
		}
	};

	public BeanCommentInfo4FuZhou() {
	}

	public BeanCommentInfo4FuZhou(Parcel source) {
		// Reads must match writeToParcel's order, nickname then content; reordering only one side
		// swaps the two values silently.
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
