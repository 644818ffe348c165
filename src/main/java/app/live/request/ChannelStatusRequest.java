package app.live.request;

import app.entity.BaseEntity;

/**
 * The request for the channels' on-air status (ptl_ipvp_live_live019). Its parser hands the
 * statuses out through getChannelStatusList, which is what the request's result (execute) gives.
 */
public abstract class ChannelStatusRequest extends BaseEntity {

	public abstract Object getChannelStatusList();

	@Override
	public Object getData() {
		return getChannelStatusList();
	}
}
