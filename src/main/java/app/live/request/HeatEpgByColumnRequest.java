package app.live.request;

import com.dalsanex.dvt4.logic.portal.live.bean.BeanHeatEpgByColumnContent;

import app.entity.BaseEntity;

import java.util.ArrayList;

/**
 * The request for the hot programmes of a column. Its parser fills the list;
 * getHeatEpgByColumnList hands it out and is what the request's result (execute) gives.
 */
public abstract class HeatEpgByColumnRequest extends BaseEntity {

	public abstract ArrayList<BeanHeatEpgByColumnContent> getHeatEpgByColumnList();

	@Override
	public Object getData() {
		return getHeatEpgByColumnList();
	}
}
