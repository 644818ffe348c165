package app.live.request;

import com.dalsanex.dvt4.logic.portal.live.bean.BeanChannelList;

import app.entity.BaseEntity;

import java.util.ArrayList;

/**
 * The channel list request of the column version (ptl_ipvp_live_live203). Its parser
 * (ShandongChannelListInfo) turns the answer into channels and execute hands them out.
 */
public abstract class ShandongChannelListRequest extends BaseEntity {

	@Override
	public abstract ArrayList<BeanChannelList> execute();
}
