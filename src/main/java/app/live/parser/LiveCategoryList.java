/*
 * Parses "liveCategoryList" into category beans with ID, name, image URL, type and the fixed and
 * selected values as strings. parse refills categoryList, and getCategoryList hands out a new list
 * of clones, or null when the last response had no readable array. saveCategory passes a category
 * string straight to the LiveInfo singleton without parsing it.
 */
package app.live.parser;

import app.config2.PortalConfig;
import app.json.JsonFields;
import app.live.request.CategoryListRequest;
import app.log.LogWrapper;
import com.dalsanex.dvt4.logic.portal.bean.BeanCategory;
import com.dalsanex.dvt4.logic.portal.live.LiveInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveCategoryList extends CategoryListRequest {

	static {
		// 旧接口地址，计算后未使用
		String categoryQueryUrl = PortalConfig.serverUrl + "/Portal/portal/liveCategory/getLiveCategoryList";
	}

	/**
	 * Static final, so it is built once at class load from the PortalConfig values current then.
	 */
	public static final String CATEGORY_QUERY_URL_NEW = PortalConfig.serverUrl + PortalConfig.newApiPath + "ptl_ipvp_live_live003";

	public static final String CATEGORY_UPDATE_URL = PortalConfig.serverUrl + PortalConfig.newApiPath + "ptl_ipvp_live_live201";
	/**
	 * Latest parsed categories; null before the first parse and after a response without a
	 * readable array.
	 */
	public ArrayList<BeanCategory> categoryList;

	@Override
	public ArrayList<BeanCategory> getCategoryList() {
		ArrayList<BeanCategory> list = null;
		if(categoryList != null) {
			list = new ArrayList<>(categoryList.size());
			for(int i=0; i<categoryList.size(); i++) {
				BeanCategory category = (BeanCategory) categoryList.get(i).clone();
				list.add(category);
			}
		}
		return list;
	}

	@Override
	public void parse(JSONObject jsonObject) {
		JSONArray jsonArray = null;
		try {
			// A missing or non-array key throws; the error is logged and the null array nulls the
			// field below.
			jsonArray = jsonObject.getJSONArray("liveCategoryList");
		} catch (JSONException e) {
			LogWrapper.error("DLiveCategoryList:" + e.getMessage());
		}
		if(jsonArray!=null) {
			if (categoryList == null) {
				categoryList = new ArrayList<>();
			}
			// Reuses and empties the existing list, so holders of the public field see the new
			// contents.
			categoryList.clear();

			for(int i=0;i<jsonArray.length();i++){
				try {
					JSONObject js = jsonArray.getJSONObject(i);
					BeanCategory beanCategory = new BeanCategory();
					beanCategory.categoryId = JsonFields.optString(js,"categoryID");
					beanCategory.categoryName = JsonFields.optString(js,"categoryName");
					beanCategory.imageUrl=JsonFields.optString(js,"imageUrl");
					beanCategory.categoryType=JsonFields.optString(js,"categoryType");
					beanCategory.fixed=JsonFields.optString(js,"fixed");
					beanCategory.selected=JsonFields.optString(js,"selected");
					categoryList.add(beanCategory);
				} catch (JSONException e) {
					LogWrapper.error("DLiveCategoryList:" + e.getMessage());
				}
			}
		}else{
			categoryList =null;
		}
	}

	@Override
	public void saveCategory(String category) {
		LiveInfo.getInstance().saveCategoryString(category);
	}
}
