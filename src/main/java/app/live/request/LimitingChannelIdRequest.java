package app.live.request;

import com.dalsanex.dvt4.logic.portal.live.bean.BeanLimitingChannelId;

import app.entity.BaseEntity;

import java.util.ArrayList;

/**
 * The request for the ids of the channels that are limited (ptl_ipvp_cmn_cmn017). Its parser fills
 * the list; getLimitingChannelIdList hands it out and is what the request's result (execute)
 * gives.
 */
public abstract class LimitingChannelIdRequest extends BaseEntity {

	public abstract ArrayList<BeanLimitingChannelId> getLimitingChannelIdList();

	@Override
	public Object getData() {
		return getLimitingChannelIdList();
	}
}
