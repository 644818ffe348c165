package app.live.request;

import com.dalsanex.dvt4.logic.portal.live.bean.BeanCurrentEPGInfo;

import app.entity.BaseEntity;

import java.util.ArrayList;

/**
 * The request for the programme on now and next on each channel (ptl_ipvp_live_live007). Its
 * parser hands the list out through copy, which is what the request's result (execute) gives.
 */
public abstract class CurrentEPGRequest extends BaseEntity {

	public abstract ArrayList<BeanCurrentEPGInfo> copy();

	@Override
	public Object getData() {
		return copy();
	}
}
