package com.dalsanex.dvt4.logic.portal.system.bean;

import android.os.Parcel;
import com.dalsanex.dvt4.logic.portal.bean.BaseBean;
import java.util.ArrayList;

public class BeanCommentList extends BaseBean {

	public ArrayList<BeanComment> comments;
	public int count;
	public int countForAll;
	public int peopleCount;

	static public final Creator<BeanCommentList> CREATOR = new Creator<BeanCommentList>() {

		@Override
		public BeanCommentList createFromParcel(Parcel source) {
			return new BeanCommentList(source);
		}

		@Override
		public BeanCommentList[] newArray(int size) {
			return new BeanCommentList[size];
		}
	};

	public BeanCommentList() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	@SuppressWarnings("unchecked")
	public BeanCommentList(Parcel source) {
		comments = (ArrayList<BeanComment>) source.readValue(BeanCommentList.class.getClassLoader());
		count = source.readInt();
		countForAll = source.readInt();
		peopleCount = source.readInt();
	}

	@Override
	public int describeContents() {

		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeValue(comments);
		dest.writeInt(count);
		dest.writeInt(countForAll);
		dest.writeInt(peopleCount);
	}
}
