package com.dalsanex.dvt4.logic.portal.system.bean;

import android.os.Parcel;

import com.dalsanex.dvt4.logic.portal.bean.BaseBean;

import java.util.HashMap;

/**
 * The portal's terminal configuration (ptl_ipvp_cmn_cmn004). The config parser puts each value
 * into the one static map under its key ("1", "210", "501", "startFilterTime", ...); readers look
 * it up by the same key. params is the same map under the name some readers use.
 */
public class BeanConfig extends BaseBean {

	public static HashMap<String, String> configMap = new HashMap<String, String>();

	public static HashMap<String, String> params = configMap;

	/**
	 * The config the portal checks for before it reports ready; null until one is set.
	 */
	public static BeanConfig current;

	static public final Creator<BeanConfig> CREATOR = new Creator<BeanConfig>() {

		@Override
		public BeanConfig createFromParcel(Parcel source) {
			return new BeanConfig();
		}

		@Override
		public BeanConfig[] newArray(int size) {
			return new BeanConfig[size];
		}
	};

	public BeanConfig() {
	}

	@Override
	public int describeContents() {

		return super.describeContents();
	}
}
