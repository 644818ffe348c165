package com.dalsanex.dvt4.logic.portal.system.bean;

import android.os.Parcel;

import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

/**
 * The client update offer (ptl_ipvp_cmn_cmn002): app name and type, version name and code, the
 * download url, the force flag ("1" forces the update) and the change text.
 */
public class BeanUpdateInfo extends BaseBean {

	public String appName;
	public String appType;
	public String versionName;
	public String versionCode;
	public String appUrl;
	public String flag;
	public String updateContent;

	static public final Creator<BeanUpdateInfo> CREATOR = new Creator<BeanUpdateInfo>() {

		@Override
		public BeanUpdateInfo createFromParcel(Parcel source) {
			return new BeanUpdateInfo(source);
		}

		@Override
		public BeanUpdateInfo[] newArray(int size) {
			return new BeanUpdateInfo[size];
		}
	};

	public BeanUpdateInfo() {
	}

	public BeanUpdateInfo(Parcel source) {
		appName = source.readString();
		appType = source.readString();
		versionName = source.readString();
		versionCode = source.readString();
		appUrl = source.readString();
		flag = source.readString();
		updateContent = source.readString();
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setAppType(String appType) {
		this.appType = appType;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public void setVersionCode(String versionCode) {
		this.versionCode = versionCode;
	}

	public void setAppUrl(String appUrl) {
		this.appUrl = appUrl;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public void setUpdateContent(String updateContent) {
		this.updateContent = updateContent;
	}

	public String getAppUrl() {
		return appUrl;
	}

	/**
	 * The version name that the offer names.
	 */
	public String getVersion() {
		return versionName;
	}

	public String getVersionCode() {
		return versionCode;
	}

	/**
	 * The force flag: "1" means the update may not be skipped.
	 */
	public String getForceUpdate() {
		return flag;
	}

	public String getUpdateContent() {
		return updateContent;
	}

	@Override
	public int describeContents() {

		return super.describeContents();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(appName);
		dest.writeString(appType);
		dest.writeString(versionName);
		dest.writeString(versionCode);
		dest.writeString(appUrl);
		dest.writeString(flag);
		dest.writeString(updateContent);
	}
}
