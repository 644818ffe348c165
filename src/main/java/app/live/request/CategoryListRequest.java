package app.live.request;

import com.dalsanex.dvt4.logic.portal.bean.BeanCategory;

import app.entity.BaseEntity;

import java.util.ArrayList;

/**
 * The live category list request (ptl_ipvp_live_live003). Its parser fills the list;
 * getCategoryList hands it out and is what the request's result (execute) gives.
 */
public abstract class CategoryListRequest extends BaseEntity {

	public abstract ArrayList<BeanCategory> getCategoryList();

	/** Keeps the raw category answer for the next start. */
	public abstract void saveCategory(String category);

	@Override
	public Object getData() {
		return getCategoryList();
	}
}
