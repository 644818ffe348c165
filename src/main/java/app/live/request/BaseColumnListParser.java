package app.live.request;

import com.dalsanex.dvt4.logic.portal.live.bean.BeanLiveColumnList4ShanDong;

import app.entity.BaseEntity;

import java.util.ArrayList;

/**
 * The live column list request (ptl_ipvp_live_live202). Its parser fills the list; getColumnList
 * hands it out and is what the request's result (execute) gives.
 */
public abstract class BaseColumnListParser extends BaseEntity {

	public abstract ArrayList<BeanLiveColumnList4ShanDong> getColumnList();

	public abstract void setSourceUrl(String sourceUrl);

	@Override
	public Object getData() {
		return getColumnList();
	}
}
