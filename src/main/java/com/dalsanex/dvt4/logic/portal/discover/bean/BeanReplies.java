package com.dalsanex.dvt4.logic.portal.discover.bean;

import android.os.Parcel;
import com.dalsanex.dvt4.logic.portal.bean.BaseBean;
import com.dalsanex.dvt4.logic.portal.discover.bean.BeanReplyTo;

public class BeanReplies extends BaseBean {

	public String commentId;
	public String content;
	public String nickname;
	public BeanReplyTo replyTo;
	public String userName;

	static public final Creator<BeanReplies> CREATOR = new Creator<BeanReplies>() {

		@Override
		public BeanReplies createFromParcel(Parcel source) {
			return new BeanReplies(source);
		}

		@Override
		public BeanReplies[] newArray(int size) {
			return new BeanReplies[size];
		}
	};

	public BeanReplies() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	@SuppressWarnings("unchecked")
	public BeanReplies(Parcel source) {
		commentId = source.readString();
		content = source.readString();
		nickname = source.readString();
		replyTo = (BeanReplyTo) source.readValue(BeanReplies.class.getClassLoader());
		userName = source.readString();
	}

	@Override
	public int describeContents() {

		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(commentId);
		dest.writeString(content);
		dest.writeString(nickname);
		dest.writeValue(replyTo);
		dest.writeString(userName);
	}
}
