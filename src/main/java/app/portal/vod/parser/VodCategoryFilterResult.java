/*
 * Builds a list of category filters from the "vodCategoryFilter" array, mapping each entry's
 * "filterID" and "filterName" to the id and name of a BeanVodCategoryFilter; execute returns that
 * list as stored.
 */
package app.portal.vod.parser;

import com.dalsanex.dvt4.logic.portal.vod.bean.BeanVodCategoryFilter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.config2.PortalConfig;
import app.portal.vod.response.CategoryFilterModel;

public class VodCategoryFilterResult extends CategoryFilterModel {

	static {
		// 接口地址，仅被计算，未被使用
		String apiUrl = PortalConfig.serverUrl
				+ PortalConfig.newApiPath + "ptl_ipvp_vod_vod204";
	}

	public ArrayList<BeanVodCategoryFilter> filters;

	@Override
	public void parse(JSONObject root) {
		JSONArray filterJsonArray = root.optJSONArray("vodCategoryFilter");
		// A missing or empty array sets filters to null, so callers see null instead of an empty
		// list; otherwise a new list replaces the old one.
		if (filterJsonArray != null && filterJsonArray.length() > 0) {
			filters = new ArrayList<BeanVodCategoryFilter>();
			for (int i = 0; i < filterJsonArray.length(); i++) {
				JSONObject jo = filterJsonArray.optJSONObject(i);

				BeanVodCategoryFilter filter = new BeanVodCategoryFilter();
				filter.setCategoryId(jo.optString("filterID"));
				filter.setCategoryName(jo.optString("filterName"));
				filters.add(filter);
			}
		} else {
			filters = null;
		}
	}

	@Override
	public ArrayList<BeanVodCategoryFilter> execute() {
		return filters;
	}

}
