package app.live.request;

import com.dalsanex.dvt4.logic.portal.live.bean.BeanEpgColumnInfo;

import app.entity.BaseEntity;

import java.util.ArrayList;

/**
 * The request for the columns of the programme guide. Its parser fills the list;
 * getEpgColumnInfoList hands it out and is what the request's result (execute) gives.
 */
public abstract class EpgColumnInfoRequest extends BaseEntity {

	public abstract ArrayList<BeanEpgColumnInfo> getEpgColumnInfoList();

	@Override
	public Object getData() {
		return getEpgColumnInfoList();
	}
}
