/*
 * Turns a category list response into BeanCategory objects. parse must run first: it refills the
 * shared categories list from the body's "categorys" array. execute then returns a new list
 * holding a clone of each entry, so callers never hold the stored objects. onData ignores the raw
 * text.
 */
package app.live.parser;

import app.config2.PortalConfig;
import app.json.JsonFields;
import app.log.LogWrapper;
import app.player.config.PlayerConfig;
import app.portal.vod.response.CategoryModel;

import com.dalsanex.dvt4.logic.portal.bean.BeanCategory;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分类信息列表
 */
public class CategoryInfoList extends CategoryModel{
	
	static {
		// 接口地址，只拼接不保存
		String categoryInfoList = PortalConfig.serverUrl + "/Portal/portal/column/getCategoryInfoList";
		String category_Info_List = PortalConfig.serverUrl + PortalConfig.newApiPath + "ptl_ipvp_vod_vod009";
	}

	/**
	 * Null before the first parse and after any parse whose body lacks "categorys". An empty array
	 * gives an empty list instead, and execute mirrors that as null or empty.
	 */
	public ArrayList<BeanCategory> categories;

	@Override
	public void onData(String data) {

	}

	@Override
	public void parse(JSONObject body) {
		JSONArray categorys = null;
		try {
			categorys = body.getJSONArray("categorys");
		} catch (JSONException e1) {
			LogWrapper.error("DCategoryInfoList-" + e1.getMessage());
		}
		if (null != categorys) {
			if (null == categories) {
				categories = new ArrayList<BeanCategory>();
			}
			categories.clear();
			for (int i = 0; i < categorys.length(); i++) {
				try {
					JSONObject categoryObject = categorys.getJSONObject(i);
					BeanCategory category = new BeanCategory();
					// portalVersion 0 reads "categoryId" and "count"; any other value reads
					// "categoryID" and leaves count unset.
					if(PlayerConfig.portalVersion == 0){
						category.categoryId = JsonFields.optString(categoryObject, "categoryId");
						category.count = JsonFields.optString(categoryObject, "count");
					}else{
						category.categoryId = JsonFields.optString(categoryObject, "categoryID");
					}
					category.categoryName = JsonFields.optString(categoryObject, "categoryName");
					categories.add(category);
				} catch (JSONException e) {
					LogWrapper.error("DCategoryInfoList-" + e.getMessage());
				}
			}
		} else {
			categories = null;
		}
	}


	@Override
	public ArrayList<BeanCategory> execute() {
		ArrayList<BeanCategory> beanCategory = null;
		if (null != this.categories) {
			beanCategory = new ArrayList<BeanCategory>(this.categories.size());
			for (int i = 0; i < this.categories.size(); i++) {
				beanCategory.add((BeanCategory) this.categories.get(i).clone());
			}
		}
		return beanCategory;
	}

}
