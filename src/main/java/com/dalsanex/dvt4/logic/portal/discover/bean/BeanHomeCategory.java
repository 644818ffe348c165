package com.dalsanex.dvt4.logic.portal.discover.bean;

import android.os.Parcel;
import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

public class BeanHomeCategory extends BaseBean {

	public String columnId;
	public String columnName;
	public String columnType;
	public String contentReqUrl;
	public String id;
	public String imageUrl;
	public String moreActionUrl;
	public String sort;

	static public final Creator<BeanHomeCategory> CREATOR = new Creator<BeanHomeCategory>() {

		@Override
		public BeanHomeCategory createFromParcel(Parcel source) {
			return new BeanHomeCategory(source);
		}

		@Override
		public BeanHomeCategory[] newArray(int size) {
			return new BeanHomeCategory[size];
		}
	};

	public BeanHomeCategory() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	public BeanHomeCategory(Parcel source) {
		columnId = source.readString();
		columnName = source.readString();
		columnType = source.readString();
		contentReqUrl = source.readString();
		id = source.readString();
		imageUrl = source.readString();
		moreActionUrl = source.readString();
		sort = source.readString();
	}

	public void setColumnId(String columnId) {
		this.columnId = columnId;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	public void setColumnType(String columnType) {
		this.columnType = columnType;
	}

	public void setContentReqUrl(String contentReqUrl) {
		this.contentReqUrl = contentReqUrl;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setMoreActionUrl(String moreActionUrl) {
		this.moreActionUrl = moreActionUrl;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	@Override
	public int describeContents() {

		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(columnId);
		dest.writeString(columnName);
		dest.writeString(columnType);
		dest.writeString(contentReqUrl);
		dest.writeString(id);
		dest.writeString(imageUrl);
		dest.writeString(moreActionUrl);
		dest.writeString(sort);
	}
}
