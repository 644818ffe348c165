package app.live.request;

import com.dalsanex.dvt4.logic.portal.live.bean.BeanLiveLocation;

import app.entity.BaseEntity;

import java.util.ArrayList;

/**
 * The request for the live locations (ptl_ipvp_live_live204). Its parser fills the list;
 * getLiveLocationList hands it out and is what the request's result (execute) gives.
 */
public abstract class LiveLocationRequest extends BaseEntity {

	public abstract ArrayList<BeanLiveLocation> getLiveLocationList();

	public abstract void setSource(String source);

	@Override
	public Object getData() {
		return getLiveLocationList();
	}
}
