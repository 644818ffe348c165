package app.live.request;

import com.dalsanex.dvt4.logic.portal.live.bean.BeanEPGInfoList;

import app.entity.BaseEntity;

import java.util.ArrayList;

/**
 * The request for one channel's programme guide of one day (ptl_ipvp_live_live008). Its parser
 * fills the list; getEpgInfoList hands it out and is what the request's result (execute) gives.
 */
public abstract class EPGListRequest extends BaseEntity {

	public abstract ArrayList<BeanEPGInfoList> getEpgInfoList();

	@Override
	public Object getData() {
		return getEpgInfoList();
	}
}
