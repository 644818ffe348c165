package app.live.request;

import com.dalsanex.dvt4.logic.portal.live.bean.BeanChannelList;

import app.entity.BaseEntity;

import java.util.ArrayList;

/**
 * The live channel list request (ptl_ipvp_live_live005). Its parser (ChannelListInfo) turns the
 * answer into channels; getChannelList hands them out as execute does.
 */
public abstract class ChannelListRequest extends BaseEntity {

	@Override
	public abstract ArrayList<BeanChannelList> execute();

	public ArrayList<BeanChannelList> getChannelList() {
		return execute();
	}
}
