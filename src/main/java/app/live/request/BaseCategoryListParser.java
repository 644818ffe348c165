package app.live.request;

import com.dalsanex.dvt4.logic.portal.bean.BeanCategory;

import app.entity.BaseEntity;

import java.util.ArrayList;

/**
 * The live category list request of the column version (ptl_ipvp_live_live003 on the SSO path).
 * Its parser fills the list; getCategoryList hands it out and is what the request's result
 * (execute) gives.
 */
public abstract class BaseCategoryListParser extends BaseEntity {

	public abstract ArrayList<BeanCategory> getCategoryList();

	@Override
	public Object getData() {
		return getCategoryList();
	}
}
